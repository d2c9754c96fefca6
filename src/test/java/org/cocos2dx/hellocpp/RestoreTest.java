/*
 * Checks that owned purchases are granted when billing setup queries the store at launch, and
 * again when RestoreBuy queries after another purchase becomes owned.
 */
package org.cocos2dx.hellocpp;

import static org.junit.Assert.*;

import android.view.View;

import arena.developer.game.flappynini.R;

import org.cocos2dx.googlesdk.bill.BillHelper;
import org.cocos2dx.lib.Cocos2dxUser;
import org.junit.Test;
import org.robolectric.Robolectric;

public class RestoreTest extends HelloCppTest {
    @Test
    public void ownedPurchasesAreGrantedAtSetUpAndOnRestoreBuy() throws Exception {
        String[] buyAll = signedPurchase(BillHelper.BuyAll), noAd = signedPurchase(BillHelper.NoAd);
        store.addOwned(buyAll[0], buyAll[1]);
        controller = Robolectric.buildActivity(HelloCpp.class).create();
        // The test's own key goes in before the billing bind is answered.
        BillHelper.getInstance().setBillInfo(testKey(), controller.get());
        activity = controller.start().postCreate(null).resume().visible().get();
        assertEquals(1, Cocos2dxUser.isBuyAll());
        assertEquals(0, Cocos2dxUser.isNoAd());
        // The no-ads purchase added after launch is not granted until RestoreBuy queries again;
        // that grant also hides the banner.
        store.addOwned(noAd[0], noAd[1]);
        send("RestoreBuy", "");
        assertEquals(1, Cocos2dxUser.isNoAd());
        assertEquals(View.GONE, activity.findViewById(R.id.ad_view).getVisibility());
    }
}
