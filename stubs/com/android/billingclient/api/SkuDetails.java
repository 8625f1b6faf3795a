package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/* Stand-in for the Google Play billing library (no served version has the members the code reaches); it answers unpaid. */
/** A product's details: a its JSON, b the parsed JSON; c() its package name. */
public class SkuDetails {
    public final String a;
    public final JSONObject b;

    public SkuDetails(String json) throws JSONException {
        a = json;
        b = new JSONObject(json);
    }

    public String getSku() {
        return b.optString("productId");
    }

    public String getType() {
        return b.optString("type");
    }

    public String c() {
        return b.optString("packageName");
    }

    @Override
    public String toString() {
        return "SkuDetails: " + a;
    }
}
