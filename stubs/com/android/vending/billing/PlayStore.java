// Stand-in for the Play Store's billing service. It answers unpaid: billing supported, nothing
// owned, a buy intent for the store's purchase screen for any sku not owned, 7 for an owned one.
// Only a test's own addOwned call makes the store hold a purchase; queries counts getPurchases.
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class PlayStore extends IInAppBillingService.Stub {
    public int queries;
    private final Context context;
    private final ArrayList<String> skus = new ArrayList<>(), data = new ArrayList<>(), signatures = new ArrayList<>();

    public PlayStore(Context context) {
        this.context = context;
    }

    public void addOwned(String purchaseData, String signature) throws JSONException {
        skus.add(new JSONObject(purchaseData).getString("productId"));
        data.add(purchaseData);
        signatures.add(signature);
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return 0;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", skus.contains(sku) ? 7 : 0);
        if (skus.contains(sku)) {
            return bundle;
        }
        Intent purchase = new Intent("com.android.vending.billing.PURCHASE").putExtra("sku", sku);
        bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, purchase, PendingIntent.FLAG_IMMUTABLE));
        return bundle;
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        queries++;
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 0);
        bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
        bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return bundle;
    }
}
