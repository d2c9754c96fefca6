/*
 * Checks the ad flow driven by game messages and by AdHelper. Rewarded video pays out its amount
 * and reloads, interstitials show and reload, disableAd stops banner loads only, and activity
 * pause and resume reach AdColony and UnityAds. setUp turns logging on, launches the activity,
 * then captures the rewarded video and the last interstitial, whose load and show counters the
 * tests compare.
 */
package org.cocos2dx.hellocpp;

import static org.junit.Assert.*;

import android.view.View;

import arena.developer.game.flappynini.R;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.jirbo.adcolony.AdColony;
import com.unity3d.ads.android.UnityAds;

import org.cocos2dx.googlesdk.GLog;
import org.cocos2dx.googlesdk.admob.AdHelper;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class AdsTest extends HelloCppTest {
    RewardedVideoAd video;
    PublisherInterstitialAd inters;

    @Before
    public void setUp() {
        // Logging must be on before launch, so messages written during startup reach ShadowLog,
        // where logged() looks for them.
        GLog.m_LogOn = true;
        launch();
        video = MobileAds.getRewardedVideoAdInstance(activity);
        // Read after launch, because the interstitial is created during launch.
        inters = PublisherInterstitialAd.last;
    }

    boolean logged(String message) {
        // Matches the whole message text logged under HelloCpp.TAG, not a substring.
        return ShadowLog.getLogsForTag(HelloCpp.TAG).stream().anyMatch(log -> log.msg.equals(message));
    }

    @Test
    public void showvideoRewardsTheGameAndLoadsTheNextVideo() {
        video.amount = 25;
        // Baseline counts are taken first, so loads made at launch do not affect the expected
        // totals.
        int loads = video.loads, shows = video.shows;
        send("showvideo", "");
        // An amount of 25 must appear as "rewardAmount:25", which shows the reward value passes
        // through to the game.
        assertTrue(logged("rewardAmount:25"));
        assertTrue(logged("rewardAdLoaded"));
        assertEquals(loads + 1, video.loads);
        assertTrue(video.isLoaded());
        AdHelper.showRewardedAd();
        AdHelper.showRewardedAd();
        // Two direct shows after one reload both count, so shows rise by exactly 2.
        assertEquals(shows + 2, video.shows);
        idle();
    }

    @Test
    public void showintersAndAdHelperShowLoadAndDisableAds() {
        send("showinters", "");
        assertEquals(1, inters.shows);
        // Launch loaded once and the show reloaded, which gives 1 show and 2 loads.
        assertEquals(2, inters.loads);
        assertTrue(inters.isLoaded());
        AdHelper.showInterstitialAd();
        AdHelper.showInterstitialAd();
        assertEquals(2, inters.shows);
        // Of these two calls only one shows and reloads: shows go from 1 to 2 and loads from 2 to
        // 3, and a load-failure log is expected along this path.
        assertEquals(3, inters.loads);
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").stream().anyMatch(log -> log.msg.equals("interstitial load fail")));
        idle();
        AdHelper.showInterstitialAd();
        AdHelper.loadInterstitialAd();
        // After idle, one show plus one explicit load raise loads by just one, from 3 to 4.
        assertEquals(4, inters.loads);
        idle();
        PublisherAdView banner = activity.findViewById(R.id.ad_view);
        AdHelper.loadBannerAd();
        // Launch made the first banner load, so this call gives 2.
        assertEquals(2, banner.loads);

        AdHelper.disableAd();
        assertEquals(View.GONE, banner.getVisibility());
        AdHelper.loadBannerAd();
        // Once disabled, the banner is hidden and further load calls leave its count at 2.
        assertEquals(2, banner.loads);
        send("showinters", "");
        // Disabling touches only the banner: interstitials and video still show when the game
        // asks.
        assertEquals(3, inters.shows);
        int shows = video.shows;
        send("showvideo", "");
        assertEquals(shows + 1, video.shows);
    }

    @Test
    public void resumeAndPauseReachAdColonyAndUnityAds() {
        controller.pause();
        assertTrue(AdColony.paused);
        // Cleared first, so only resume can set it back to the activity.
        UnityAds.activity = null;
        controller.resume();
        assertFalse(AdColony.paused);
        assertSame(activity, AdColony.activity);
        assertSame(activity, UnityAds.activity);
    }
}
