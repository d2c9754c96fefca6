/*
 * Callbacks through which BillHelper tells the game that setup finished, that an item is already
 * owned, that the inventory loaded, or that a purchase verified.
 */
package org.cocos2dx.googlesdk.bill;

import org.cocos2dx.googlesdk.bill.util.IabResult;
import org.cocos2dx.googlesdk.bill.util.Inventory;
import org.cocos2dx.googlesdk.bill.util.Purchase;

public interface BillInterface {
    public void setUpSuccess();
    public void owned();
    public void queryBillSuccess(Inventory inventory);
    public void purchaseProduceSuccess(Purchase info);
    public void consumeSuccess(Purchase info, IabResult iabResult);
}
