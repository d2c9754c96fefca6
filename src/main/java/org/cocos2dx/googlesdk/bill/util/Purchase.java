/*
 * Parses the purchase JSON once at construction and keeps the raw text and signature as given, for
 * later checks.
 */
package org.cocos2dx.googlesdk.bill.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One purchase as the store returns it: its JSON and the store's signature of it.
 */
public class Purchase {
    public final String m_originalJson;
    public final String m_signature;
    private final String m_sku;
    private final String m_developerPayload;

    public Purchase(String originalJson, String signature) throws JSONException {
        JSONObject o = new JSONObject(originalJson);
        m_originalJson = originalJson;
        m_signature = signature;
        // getString throws JSONException when productId is absent, so no Purchase can exist
        // without a sku.
        m_sku = o.getString("productId");
        // optString gives "" when developerPayload is absent, so getDeveloperPayload never returns
        // null.
        m_developerPayload = o.optString("developerPayload");
    }

    public String getSku() {
        return m_sku;
    }

    public String getDeveloperPayload() {
        return m_developerPayload;
    }
}
