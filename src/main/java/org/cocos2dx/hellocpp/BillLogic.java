/*
 * Receives billing callbacks and turns them into app state. Once billing is set up it queries the
 * whole inventory. The query result and each successful purchase are checked for the NoAd and
 * BuyAll items, and each item is accepted only if its developer payload verifies. NoAd sends
 * HANDLER_DIS_AD to HelloCpp and calls buyUser(1); BuyAll calls buyUser(2).
 */
package org.cocos2dx.hellocpp;

import org.cocos2dx.googlesdk.bill.BillHelper;
import org.cocos2dx.googlesdk.bill.BillInterface;
import org.cocos2dx.googlesdk.bill.util.IabResult;
import org.cocos2dx.googlesdk.bill.util.Inventory;
import org.cocos2dx.googlesdk.bill.util.Purchase;
import org.cocos2dx.googlesdk.GLog;
import org.cocos2dx.lib.Cocos2dxUser;

public class BillLogic implements BillInterface {
    @Override
    public void setUpSuccess() {
        GLog.i("BillLogic","setUpSuccess ......");
        // Starts the inventory query whose result arrives in queryBillSuccess.
        BillHelper.getInstance().queryAllInventory();
    }

    @Override
    public void owned() {
        GLog.i("BillLogic","owned ......");
        HelloCpp.handlerMesage(HelloCpp.HANDLER_QUERY_BUY,"");
    }


    @Override
    public void queryBillSuccess(Inventory inventory) {
        Purchase noAd = inventory.getPurchase(BillHelper.NoAd);
        // A purchase counts only when it exists and its payload verifies; if either check fails,
        // the NoAd handling is skipped.
        boolean mIsNoAd = (noAd != null && BillHelper.getInstance().verifyDeveloperPayload(noAd));
        if(mIsNoAd){
            GLog.i("BillLogic","queryBillSuccess ......mIsNoAd = true");
            HelloCpp.handlerMesage(HelloCpp.HANDLER_DIS_AD,"");
            Cocos2dxUser.buyUser(1);
        }

        Purchase buyAll = inventory.getPurchase(BillHelper.BuyAll);
        boolean mIsBuyAll = (buyAll != null && BillHelper.getInstance().verifyDeveloperPayload(buyAll));
        if (mIsBuyAll){
            GLog.i("BillLogic","queryBillSuccess ......mIsBuyAll = true");
            Cocos2dxUser.buyUser(2);
        }
        GLog.i("BillLogic","queryBillSuccess "+"  mIsNoAd:"+mIsNoAd+"  mIsBuyAll:"+mIsBuyAll);

    }

    @Override
    public void purchaseProduceSuccess(Purchase info) {
        GLog.i("BillLogic","purchaseProduceSuccess ......sku:"+info.getSku());

        // An unverified payload ends the branch chain, so neither item is applied from this
        // callback.
        if(!BillHelper.getInstance().verifyDeveloperPayload(info)){
            GLog.i("BillLogic","purchaseProduceSuccess ......payload not verified");
        }else if(BillHelper.NoAd.equals(info.getSku())){
            GLog.i("BillLogic","purchaseProduceSuccess ......noad");
            HelloCpp.handlerMesage(HelloCpp.HANDLER_DIS_AD,"");
            Cocos2dxUser.buyUser(1);

        }else if(BillHelper.BuyAll.equals(info.getSku())){
            GLog.i("BillLogic","purchaseProduceSuccess ......buyall");
            Cocos2dxUser.buyUser(2);
        }
       // Re-queries the inventory after every purchase, verified or not, so queryBillSuccess
       // applies the owned items again.
       BillHelper.getInstance().queryAllInventory();
    }

    @Override
    public void consumeSuccess(Purchase info, IabResult iabResult) {

    }
}
