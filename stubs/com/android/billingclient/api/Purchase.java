package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import d.d.a.a.g_2;

/* Stand-in for the Google Play billing library (no served version has the members the code reaches); it answers unpaid. */
/** A purchase: a its JSON, b its signature, c the parsed JSON. */
public class Purchase {
    public final String a;
    public final String b;
    public final JSONObject c;

    public Purchase(String json, String signature) throws JSONException {
        a = json;
        b = signature;
        c = new JSONObject(json);
    }

    public String getOriginalJson() {
        return a;
    }

    /** The answer of a purchases query: a the purchases, b the result. */
    public static class a {
        public final List<Purchase> a;
        public final g_2 b;

        public a(g_2 result, List<Purchase> purchases) {
            this.a = purchases;
            this.b = result;
        }
    }
}
