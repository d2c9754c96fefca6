/*
 * Verified purchases keyed by sku. A second purchase of the same sku replaces the first, and an
 * unknown sku returns null.
 */
package org.cocos2dx.googlesdk.bill.util;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
    private final Map<String, Purchase> m_purchases = new HashMap<String, Purchase>();

    public void addPurchase(Purchase purchase) {
        m_purchases.put(purchase.getSku(), purchase);
    }

    public Purchase getPurchase(String sku) {
        return m_purchases.get(sku);
    }
}
