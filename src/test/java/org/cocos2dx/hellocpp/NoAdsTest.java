/*
 * Checks that when the no-ads purchase is recorded before launch, the activity loads neither the
 * banner nor the interstitial, but still loads the rewarded video once.
 */
package org.cocos2dx.hellocpp;

import static org.junit.Assert.*;

import arena.developer.game.flappynini.R;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import org.cocos2dx.lib.Cocos2dxUser;
import org.junit.Test;

public class NoAdsTest extends HelloCppTest {
    @Test
    public void launchAfterNoAdsWasBoughtLoadsOnlyTheVideo() throws Exception {
        // Initialises the HelloCpp class first, so its static initialisers have already run when
        // buyUser records the purchase.
        Class.forName(HelloCpp.class.getName());
        Cocos2dxUser.buyUser(1);
        // Launching after the purchase is what lets the activity see it during startup.
        launch();
        assertEquals(0, ((PublisherAdView) activity.findViewById(R.id.ad_view)).loads);
        assertNull(PublisherInterstitialAd.last);
        assertEquals(1, MobileAds.getRewardedVideoAdInstance(activity).loads);
    }
}
