/*
 * Receives install-attribution callbacks from the AppsFlyer SDK and records a referrer string on
 * the shared UserInfo singleton. Only the conversion-success callback acts; the constructor,
 * attribution failure, conversion failure and app-open attribution ignore their input. The
 * referrer is written only while the stored debug_model flag is false.
 */
package app.bootstrap;

import android.text.TextUtils;

import com.appsflyer.AppsFlyerConversionListener;
import com.dralavia.app.JannuApp;

import app.core.BaseApplication;
import app.core.user.UserInfo;

import app.util.AppUtils;

import java.util.Map;
import java.util.Objects;

public class AttributionListener implements AppsFlyerConversionListener {
    @Override // com.appsflyer.AppsFlyerConversionListener
    public void onAttributionFailure(String error) {
    }

    public AttributionListener(JannuApp application) {
    }

    @Override // com.appsflyer.AppsFlyerConversionListener
    public void onConversionDataSuccess(Map<String, Object> map) {
        Objects.requireNonNull(UserInfo.getInstance());
        if (!AppUtils.getBoolean(BaseApplication.instance, "debug_model", false)) {
            String status = (String) map.get("af_status");
            String mediaSource = (String) map.get("media_source");
            if (TextUtils.isEmpty(mediaSource)) {
                mediaSource = "";
            }
            // The referrer is the af_status and media_source values joined by a colon: status X
            // with no source gives "X:", and a missing af_status becomes "null" through string
            // concatenation.
            UserInfo.getInstance().setReferrer(status + ":" + mediaSource);
        }
    }

    @Override // com.appsflyer.AppsFlyerConversionListener
    public void onConversionDataFail(String error) {
    }

    @Override // com.appsflyer.AppsFlyerConversionListener
    public void onAppOpenAttribution(Map<String, String> map) {
    }
}
