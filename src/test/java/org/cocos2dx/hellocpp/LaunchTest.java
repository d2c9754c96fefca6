/*
 * Checks the launched activity. The game layout holds the text input and the GL view, the window
 * is full screen without an action bar, and the activity is registered with Cocos2dxUser. Each ad
 * loads once and billing queries the store once. The share, rate and market messages each start
 * the expected intent, and a message of another kind starts nothing.
 */
package org.cocos2dx.hellocpp;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.ViewGroup;
import android.view.WindowManager;

import arena.developer.game.flappynini.R;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import org.cocos2dx.lib.Cocos2dxEditText;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxUser;
import org.junit.Before;
import org.junit.Test;

public class LaunchTest extends HelloCppTest {
    @Before
    public void setUp() {
        launch();
    }

    @Test
    public void launchShowsTheGameScreenWithAdsAndBilling() {
        ViewGroup game = activity.findViewById(R.id.gamelyout);
        PublisherAdView banner = activity.findViewById(R.id.ad_view);
        // Prints the two children for diagnosis only; no assertion depends on this output.
        System.out.println("HelloCpp started, gamelyout holds " + game.getChildAt(0) + " and " + game.getChildAt(1));
        // The order is checked: the edit text first, then the GL surface.
        assertTrue(game.getChildAt(0) instanceof Cocos2dxEditText);
        assertTrue(game.getChildAt(1) instanceof Cocos2dxGLSurfaceView);
        assertFalse(activity.getSupportActionBar().isShowing());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertSame(activity, Cocos2dxUser.userInferface);
        // One banner load and one store query at launch form the baseline that PurchaseTest counts
        // from.
        assertEquals(1, banner.loads);
        assertTrue(PublisherInterstitialAd.last.isLoaded());
        assertTrue(MobileAds.getRewardedVideoAdInstance(activity).isLoaded());
        assertEquals(1, store.queries);
    }

    @Test
    public void shareStartsAChooserWithTheShareText() {
        send("share", "");
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Only the start of the text is checked, so the rest may change.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("FlappyNini nice game https://play.google.com/"));
    }

    @Test
    public void dianzhanOpensTheGamePage() {
        send("dianzhan", "");
        Intent page = started();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=arena.developer.game.flappychicken", page.getDataString());
    }

    @Test
    public void gplayOpensTheMarket() {
        send("gplay", "");
        assertEquals("market://details?id=arena.developer.game.flappynini", started().getDataString());
    }

    @Test
    public void messagesOfAnotherTypeAreDropped() {
        // The type "share" is valid, but the message kind "other" is not, so nothing may start.
        Cocos2dxUser.ccMessageInfo("other", "share", "");
        idle();
        assertNull(started());
    }
}
