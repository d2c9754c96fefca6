/*
 * Runs in-app purchases through the store's bound billing service and reports each outcome to
 * m_billInter. Callers give the key and activity with setBillInfo, register product ids with
 * addSku, then call startSetUp. Until the bind is answered with billing supported,
 * queryAllInventory and purchaseProduce only log. A purchase started by purchaseProduce comes back
 * through onActivityResult, which the activity must forward. Every purchase, whether from the
 * inventory or the purchase screen, passes verifiedPurchase before the listener sees it.
 */
package org.cocos2dx.googlesdk.bill;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Base64;

import com.android.vending.billing.IInAppBillingService;

import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.cocos2dx.googlesdk.GLog;
import org.cocos2dx.googlesdk.bill.util.Inventory;
import org.cocos2dx.googlesdk.bill.util.Purchase;

/**
 * Google Play In-app Billing v3. Purchases count only when the store's signature verifies with
 * the public key given to setBillInfo.
 */
public class BillHelper {
    public static String Tag = "BillHelper";
    public static final String NoAd = "noads";
    public static final String BuyAll = "buyallcharacters";
    public static final int RC_PURCHASE = 9300;

    private static BillHelper m_billHelper = null;

    public static BillHelper getInstance() {
        if (m_billHelper == null) {
            m_billHelper = new BillHelper();
        }
        return m_billHelper;
    }

    /**
     * The success paths call this listener directly, so it must be set before startSetUp's bind is
     * answered.
     */
    public BillInterface m_billInter = null;
    private String m_base64PublicKey;
    private Activity m_activity;
    /**
     * queryAllInventory keeps only purchases whose sku is in this set; adding the same sku twice
     * has no extra effect.
     */
    private final Set<String> m_skus = new HashSet<String>();
    /**
     * Holds the payload of the latest purchaseProduce, for verifyDeveloperPayload. It stays empty
     * until the first purchase.
     */
    private String m_payload = "";
    /**
     * Non-null only after a bind that reported billing supported, and until a disconnect or the
     * next startSetUp clears it.
     */
    private IInAppBillingService m_service = null;

    public void setBillInfo(String base64PublicKey, Activity activity) {
        m_base64PublicKey = base64PublicKey;
        m_activity = activity;
    }

    public void addSku(String sku) {
        m_skus.add(sku);
    }

    /**
     * Binds the store's billing service. Without one, billing stays unavailable and nothing is
     * called back.
     */
    public void startSetUp() {
        // Cleared first, so calls made before the new bind answers are refused rather than sent to
        // an earlier service.
        m_service = null;
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        // Naming the store's package means only that app's service can answer the bind action.
        intent.setPackage("com.android.vending");
        m_activity.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                IInAppBillingService service = IInAppBillingService.Stub.asInterface(binder);
                try {
                    // A null interface or any nonzero support code leaves m_service null, so later
                    // calls keep logging "billing not set up" and the listener hears nothing.
                    if (service == null || service.isBillingSupported(3, m_activity.getPackageName(), "inapp") != 0) {
                        GLog.e(Tag, "billing unavailable");
                        return;
                    }
                } catch (Exception e) {
                    GLog.e(Tag, "billing unavailable: " + e);
                    return;
                }
                // Stored only after the support check passes; setUpSuccess then tells the listener
                // it may query.
                m_service = service;
                m_billInter.setUpSuccess();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                m_service = null;
            }
        }, Context.BIND_AUTO_CREATE);
    }

    public void queryAllInventory() {
        if (m_service == null) {
            GLog.e(Tag, "queryAllInventory: billing not set up");
            return;
        }
        try {
            Bundle owned = m_service.getPurchases(3, m_activity.getPackageName(), "inapp", null);
            // The two lists run in parallel: entry i of the signature list signs entry i of the
            // data list.
            ArrayList<String> data = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            ArrayList<String> signatures = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
            Inventory inventory = new Inventory();
            for (int i = 0; i < data.size(); i++) {
                Purchase purchase = verifiedPurchase(data.get(i), signatures.get(i));
                // Drops entries that fail verification and skus never passed to addSku. For
                // example, a correctly signed "noads" purchase is kept only if addSku("noads") was
                // called. The inventory is delivered even when it is empty.
                if (purchase != null && m_skus.contains(purchase.getSku())) {
                    inventory.addPurchase(purchase);
                }
            }
            m_billInter.queryBillSuccess(inventory);
        } catch (Exception e) {
            // Any failure, including a bundle without these lists, is logged and no callback is
            // sent.
            GLog.e(Tag, "queryAllInventory: " + e);
        }
    }

    public void purchaseProduce(String sku, String payload) {
        if (m_service == null) {
            GLog.e(Tag, "purchaseProduce: billing not set up");
            return;
        }
        try {
            // Saved before the request, so verifyDeveloperPayload can later compare the returned
            // purchase against it.
            m_payload = payload;
            Bundle buy = m_service.getBuyIntent(3, m_activity.getPackageName(), sku, "inapp", payload);
            int response = buy.getInt("RESPONSE_CODE");
            // Code 0 opens the store's purchase screen under RC_PURCHASE, so the answer reaches
            // onActivityResult. Code 7 calls owned() with no screen. Any other code is only
            // logged.
            if (response == 0) {
                PendingIntent pendingIntent = buy.getParcelable("BUY_INTENT");
                m_activity.startIntentSenderForResult(pendingIntent.getIntentSender(), RC_PURCHASE, new Intent(), 0, 0, 0);
            } else if (response == 7) {
                m_billInter.owned();
            } else {
                GLog.e(Tag, "purchaseProduce " + sku + " response: " + response);
            }
        } catch (Exception e) {
            GLog.e(Tag, "purchaseProduce: " + e);
        }
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns false for other request codes, so the caller can pass them on to other handlers.
        if (requestCode != RC_PURCHASE) {
            return false;
        }
        Purchase purchase = null;
        // A missing RESPONSE_CODE extra reads as 0. A cancelled result or null data skips
        // verification and is only logged.
        if (resultCode == Activity.RESULT_OK && data != null && data.getIntExtra("RESPONSE_CODE", 0) == 0) {
            purchase = verifiedPurchase(data.getStringExtra("INAPP_PURCHASE_DATA"), data.getStringExtra("INAPP_DATA_SIGNATURE"));
        }
        if (purchase != null) {
            m_billInter.purchaseProduceSuccess(purchase);
        } else {
            GLog.e(Tag, "purchase failed, resultCode: " + resultCode);
        }
        // Returns true even on failure, because the request code was ours and the result is
        // consumed here.
        return true;
    }

    public boolean verifyDeveloperPayload(Purchase p) {
        // Purchase.getDeveloperPayload is never null, so this compares two strings. A purchase
        // JSON without a payload matches only while m_payload is still "", as it is before any
        // purchaseProduce.
        return m_payload.equals(p.getDeveloperPayload());
    }

    /**
     * SHA1withRSA over the purchase JSON, with the X.509 key from setBillInfo; null when it fails.
     */
    private Purchase verifiedPurchase(String purchaseData, String signature) {
        try {
            Signature verifier = Signature.getInstance("SHA1withRSA");
            // The key is decoded and parsed on every call. A missing or malformed key throws, and
            // the purchase is rejected the same way as a bad signature.
            verifier.initVerify(KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(m_base64PublicKey, Base64.DEFAULT))));
            // The signature covers the exact UTF-8 bytes of the JSON. Any change, even one added
            // space, makes verify return false.
            verifier.update(purchaseData.getBytes("UTF-8"));
            if (verifier.verify(Base64.decode(signature, Base64.DEFAULT))) {
                // The Purchase constructor throws when productId is missing; the catch below turns
                // that into null.
                return new Purchase(purchaseData, signature);
            }
            GLog.e(Tag, "signature does not verify");
        } catch (Exception e) {
            GLog.e(Tag, "purchase not verified: " + e);
        }
        return null;
    }
}
