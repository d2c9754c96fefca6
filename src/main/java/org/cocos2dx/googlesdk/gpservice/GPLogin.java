/*
 * Wraps one GoogleApiClient for the Games API and gates leaderboard and achievement calls on its
 * connection. login connects only when not already connected. A failed connection opens the
 * sign-in resolution screen only after a sign-in press, as flagged by mSignInClicked. That screen
 * answers through onActivityResult, which the activity must forward, and a RESULT_OK answer
 * connects again.
 */
package org.cocos2dx.googlesdk.gpservice;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import org.cocos2dx.googlesdk.GLog;

/**
 * Play Games sign-in, leaderboards and achievements. While not signed in, each call is logged and
 * skipped.
 */
public class GPLogin implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    public static String Tag = "GPLogin";
    /**
     * RC_SIGN_IN ties the resolution screen's answer to onActivityResult. RC_UNUSED is the request
     * code for Games screens whose result nobody reads.
     */
    public static final int RC_SIGN_IN = 9001;
    public static final int RC_UNUSED = 9002;

    // Set when the player pressed sign-in: only then is a failed connection resolved.
    public boolean mSignInClicked = false;

    private final Activity m_activity;
    private final GoogleApiClient m_client;

    public GPLogin(Activity activity) {
        m_activity = activity;
        m_client = new GoogleApiClient.Builder(activity)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Games.API)
                .build();
    }

    public boolean isSignedIn() {
        // Signed in is simply the client's connected state; no separate flag is kept.
        return m_client.isConnected();
    }

    public void login() {
        if (!isSignedIn()) {
            m_client.connect();
        }
    }

    public void logout() {
        m_client.disconnect();
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        GLog.i(Tag, "onConnected");
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        GLog.i(Tag, "onConnectionFailed mSignInClicked:" + mSignInClicked);
        // Without a press, failures are only logged, so a connection attempt the player did not
        // ask for never opens a sign-in screen.
        if (mSignInClicked && result.hasResolution()) {
            // Cleared before the screen starts, so a further failure opens no second screen until
            // sign-in is pressed again.
            mSignInClicked = false;
            try {
                result.startResolutionForResult(m_activity, RC_SIGN_IN);
            } catch (IntentSender.SendIntentException e) {
                // If the resolution intent cannot be sent, the connection is retried directly.
                m_client.connect();
            }
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        GLog.i(Tag, "onActivityResult requestCode:" + requestCode + " resultCode:" + resultCode);
        // A cancelled result, or one for another request code, leaves the client as it is.
        if (requestCode == RC_SIGN_IN && resultCode == Activity.RESULT_OK) {
            m_client.connect();
        }
    }

    /**
     * Logs the caller's name when disconnected, which shows which action was dropped, then returns
     * the connection state.
     */
    private boolean signedIn(String what) {
        if (!isSignedIn()) {
            GLog.e(Tag, what + ": not signed in");
        }
        return isSignedIn();
    }

    public void getAllLeaderboardsIntent() {
        if (signedIn("getAllLeaderboardsIntent")) {
            m_activity.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(m_client), RC_UNUSED);
        }
    }

    public void startLeaderBoards(String leaderboardId) {
        if (signedIn("startLeaderBoards")) {
            m_activity.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(m_client, leaderboardId), RC_UNUSED);
        }
    }

    public void submitLeaderBoards(String leaderboardId, long score) {
        if (signedIn("submitLeaderBoards")) {
            // The score goes to the Games API and its result is not handled here.
            Games.Leaderboards.submitScore(m_client, leaderboardId, score);
        }
    }

    public void startAchievements() {
        if (signedIn("startAchievements")) {
            m_activity.startActivityForResult(Games.Achievements.getAchievementsIntent(m_client), RC_UNUSED);
        }
    }

    public void unlockAchievements(String achievementId, boolean incremental, int steps) {
        if (!signedIn("unlockAchievements")) {
            return;
        }
        // When incremental is true, steps are added toward the achievement. Otherwise the
        // achievement is unlocked at once and steps is ignored.
        if (incremental) {
            Games.Achievements.increment(m_client, achievementId, steps);
        } else {
            Games.Achievements.unlock(m_client, achievementId);
        }
    }
}
