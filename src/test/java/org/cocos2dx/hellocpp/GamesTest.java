/*
 * Drives Play Games features through game messages and checks the results recorded on
 * Games.Leaderboards and Games.Achievements: screens started, scores submitted and achievements
 * unlocked. setUp launches the activity, which the tests expect to be signed in afterwards. It
 * also empties the shared unlocked list, so each test starts from none.
 */
package org.cocos2dx.hellocpp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;

import arena.developer.game.flappynini.R;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.games.Games;

import java.util.List;

import org.cocos2dx.googlesdk.gpservice.GPHelper;
import org.cocos2dx.googlesdk.gpservice.GPLogin;
import org.junit.Before;
import org.junit.Test;

public class GamesTest extends HelloCppTest {
    /**
     * A static list shared by all tests, hence the clear in setUp.
     */
    final List<String> unlocked = Games.Achievements.unlocked;

    @Before
    public void setUp() {
        launch();
        unlocked.clear();
    }

    String startedScreen() {
        Intent screen = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Joins the action and the leaderboard id extra; the id reads "null" when the extra is
        // absent, so one string tells the all-boards screen from a single board.
        return screen.getAction() + " " + screen.getStringExtra("com.google.android.gms.games.LEADERBOARD_ID");
    }

    @Test
    public void leaderboardShowsAllBoardsOrJumpScore() {
        send("leaderboard", "");
        assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS null", startedScreen());
        // An empty value opens all boards; any non-empty value, such as "x", opens the JumpScore
        // board.
        send("leaderboard", "x");
        assertEquals("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES " + activity.getString(R.string.leaderboard_JumpScore), startedScreen());
    }

    @Test
    public void submitLeaderboardSubmitsTheScoreAndUnlocksOneAchievement() {
        // A score of 150 is submitted to JumpScore and unlocks one achievement; 400 unlocks a
        // second, so the unlocks depend on the score.
        send("submitleaderboard", "150");
        assertEquals(150L, (long) Games.Leaderboards.submitted.get(activity.getString(R.string.leaderboard_JumpScore)));
        assertEquals(List.of("CgkI1puXgJ4IEAIQCA"), unlocked);
        send("submitleaderboard", "400");
        assertEquals(List.of("CgkI1puXgJ4IEAIQCA", "CgsG6qnCfX0PCLGDJB"), unlocked);
    }

    @Test
    public void achivmentShowsTheAchievements() {
        send("achivment", "");
        assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS null", startedScreen());
    }

    @Test
    public void unlockAchivmentUnlocksByScoreAndNoneAtFive() {
        send("unlockachivment", "30");
        // A value of 30 unlocks one achievement, and 5 unlocks none, so the list holds a single
        // id.
        send("unlockachivment", "5");
        assertEquals(List.of("CgkI1puXgJ4IEAIQBg"), unlocked);
    }

    @Test
    public void signInFollowsTheActivityAndResolvesOnlyAfterLoginGame() {
        GPLogin login = GPHelper.getGpLogin();
        assertTrue(login.isSignedIn());
        // Stopping the activity is expected to disconnect, after which a leaderboard request
        // starts no screen.
        controller.pause().stop();
        assertFalse(login.isSignedIn());
        send("leaderboard", "");
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        ConnectionResult failed = new ConnectionResult(4, PendingIntent.getActivity(activity, 0,
                new Intent("com.google.android.gms.SIGN_IN"), PendingIntent.FLAG_IMMUTABLE));
        // A failure that carries a resolution intent starts nothing while the player has not
        // pressed LoginGame.
        login.onConnectionFailed(failed);
        assertNull(shadowOf(activity).getLastIntentSenderRequest());

        send("LoginGame", "");
        // LoginGame sets the flag and connects. After gpDisLogin the same failure starts the
        // resolution once under RC_SIGN_IN and clears the flag. A RESULT_OK answer routed through
        // the activity then reconnects.
        assertTrue(login.mSignInClicked);
        assertTrue(login.isSignedIn());
        GPHelper.gpDisLogin();
        login.onConnectionFailed(failed);
        assertFalse(login.mSignInClicked);
        assertEquals(GPLogin.RC_SIGN_IN, shadowOf(activity).getLastIntentSenderRequest().requestCode);
        activity.onActivityResult(GPLogin.RC_SIGN_IN, Activity.RESULT_OK, null);
        assertTrue(login.isSignedIn());
    }
}
