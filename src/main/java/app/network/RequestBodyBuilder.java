/*
 * Builds a JSON request body prefilled with device, locale, network, app and user fields. Callers
 * add their own keys with put, and toRequestBody then serializes everything as UTF-8 JSON. The
 * prefilled values are read once, in the constructor, so a builder created before login carries an
 * empty token.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import app.core.BaseApplication;
import app.core.user.UserInfo;
import app.locale.LocaleContextWrapper;

import f.z.s;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestBodyBuilder {
    public JSONObject params;
    public MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
    public RequestBodyBuilder() {
        this.params = new JSONObject();

        try {
            this.params.put("os", "Android");
            this.params.put("osvers", Build.VERSION.RELEASE);
            this.params.put("make", Build.BRAND);
            this.params.put("model", Build.MODEL);
            // getLanguageTag reads LocaleContextWrapper.application, which must be set before any
            // builder is created.
            this.params.put("locale", LocaleContextWrapper.getLanguageTag());

            ConnectivityManager connMgr = (ConnectivityManager) BaseApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            // Sends the active network's type number as a string, or "0" when no available network
            // is reported.
            String network = "0";
            if (networkInfo != null && networkInfo.isAvailable()) {
                network = String.valueOf(networkInfo.getType());
            }
            this.params.put("network", network);
            this.params.put("version", s.K0());
            this.params.put("device_id", s.J0());
            this.params.put("channel", "zokaPro");
            this.params.put("utm", UserInfo.getInstance().getReferrer());
            this.params.put("app_id", 26);
            this.params.put("app_key", "YOUR_APP_KEY");
            this.params.put("token", UserInfo.getInstance().getToken());
            this.params.put("td_device_id", s.q1(BaseApplication.instance, UserInfo.getInstance().TD_DEVICE_ID, ""));

            String userId = UserInfo.getInstance().getUserId();
            // uid is added only for a non-empty id. A non-numeric id makes parseInt throw
            // NumberFormatException, which the JSONException catch does not handle, so the
            // constructor fails.
            if(!TextUtils.isEmpty(userId)){
                this.params.put("uid", Integer.parseInt(userId));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Putting an existing key replaces its value, so callers can override any prefilled field such
     * as token.
     */
    public void put(String key, Object value) {
        try {
            this.params.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public RequestBody toRequestBody() {
        if (null != this.params) {
            return RequestBody.create(this.params.toString(), mediaType);
        } else {
            return null;
        }
    }
}
