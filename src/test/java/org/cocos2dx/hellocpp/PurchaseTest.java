/*
 * Runs the purchase flow from game message to store screen to activity result. Only a purchase
 * whose signature verifies with the test key grants its item and triggers a fresh inventory query.
 */
package org.cocos2dx.hellocpp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import arena.developer.game.flappynini.R;

import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import org.cocos2dx.googlesdk.bill.BillHelper;
import org.cocos2dx.lib.Cocos2dxUser;
import org.junit.Before;
import org.junit.Test;

public class PurchaseTest extends HelloCppTest {
    @Before
    public void setUp() throws Exception {
        launch();
        // Replaces the key given at launch, so purchases signed by signedPurchase verify.
        BillHelper.getInstance().setBillInfo(testKey(), activity);
    }

    void buy(String type, String purchaseData, String signature) {
        send(type, "");
        // The store screen must have started under RC_PURCHASE, because that code routes the
        // answer back to BillHelper.
        assertEquals(BillHelper.RC_PURCHASE, shadowOf(activity).getLastIntentSenderRequest().requestCode);
        activity.onActivityResult(BillHelper.RC_PURCHASE, Activity.RESULT_OK, new Intent().putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", purchaseData).putExtra("INAPP_DATA_SIGNATURE", signature));
        idle();
    }

    @Test
    public void noadsGrantsOnlyAVerifiedPurchase() throws Exception {
        String[] noAd = signedPurchase(BillHelper.NoAd);
        // One added space after "noads" changes the signed bytes. The signature fails, nothing is
        // granted, and store queries stay at the launch count of 1.
        buy("noads", noAd[0].replace("noads", "noads "), noAd[1]);
        assertEquals(0, Cocos2dxUser.isNoAd());
        assertEquals(1, store.queries);

        // The intact purchase grants no-ads and triggers a second query. It also hides the banner
        // and stops interstitials from showing.
        buy("noads", noAd[0], noAd[1]);
        assertEquals(1, Cocos2dxUser.isNoAd());
        assertEquals(2, store.queries);
        assertEquals(View.GONE, activity.findViewById(R.id.ad_view).getVisibility());
        send("showinters", "");
        assertEquals(0, PublisherInterstitialAd.last.shows);
    }

    @Test
    public void buyAllCharatorGrantsAllCharacters() throws Exception {
        String[] buyAll = signedPurchase(BillHelper.BuyAll);
        buy("buyAllCharator", buyAll[0], buyAll[1]);
        assertEquals(1, Cocos2dxUser.isBuyAll());
        assertEquals(2, store.queries);
    }

    @Test
    public void buyingAnOwnedItemQueriesTheInventory() throws Exception {
        String[] buyAll = signedPurchase(BillHelper.BuyAll);
        // Once the item is owned, the buy request opens no purchase screen; the owned path queries
        // the inventory, and the grant comes from that query.
        store.addOwned(buyAll[0], buyAll[1]);
        send("buyAllCharator", "");
        assertNull(shadowOf(activity).getLastIntentSenderRequest());
        assertEquals(2, store.queries);
        assertEquals(1, Cocos2dxUser.isBuyAll());
    }
}
