/*
 * getInstance creates one shared tracker lazily on its first call. trackEvent2 sends a named event
 * and map to AppsFlyer, then copies the map's primitive and String values into one Bundle for
 * Facebook and Firebase. trackPurchase turns a PayResult's order and product into three purchase
 * payloads. Its AppsFlyer send carries an AppsFlyerRetryListener, which uses the scheduler and
 * retryCount fields here, together with TrackingRetryTask, to resend failed purchases.
 */
package app.user.blacklist;

import android.os.Bundle;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dralavia.app.entity.PayResult;

import com.facebook.appevents.AppEventsLogger;

import app.core.BaseApplication;
import app.util.AppUtils;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Sends events to AppsFlyer, the Facebook logger and Firebase, and keeps the state for retrying
 * purchases.
 */
public class AnalyticsTracker {

    /**
     * Shared with AppsFlyerRetryListener, which creates it when a send fails and shuts it down
     * after a success or when retries run out.
     */
    public ScheduledExecutorService scheduler;
    /**
     * Counts failed AppsFlyer purchase sends in a row, across all purchases. It is reset to 0 on
     * success and after the retry limit is reached.
     */
    public int retryCount = 0;
    public static AnalyticsTracker instance;
    /**
     * Built once here and used by trackPurchase. trackEvent2 creates its own logger on every call
     * instead.
     */
    public AppEventsLogger facebookLogger;

    public AnalyticsTracker() {
        AppEventsLogger facebookLogger = AppEventsLogger.newLogger(BaseApplication.instance);
        this.facebookLogger = facebookLogger;
    }

    public static AnalyticsTracker getInstance() {
        if (instance == null) {
            instance = new AnalyticsTracker();
        }

        return instance;
    }

    /**
     * data must be non-null because entrySet is called on it. AppsFlyer gets the raw map, so
     * values of other types, such as nested maps or null, reach AppsFlyer but are dropped from the
     * Bundle.
     */
    public void trackEvent2(String event, Map<String, Object> data) {
        AppsFlyerLib.getInstance().trackEvent(BaseApplication.instance, event, data);
        AppEventsLogger logger = AppEventsLogger.newLogger(BaseApplication.instance);
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(BaseApplication.instance);
        Set<Map.Entry<String, Object>> entrySet = data.entrySet();
        Bundle bundle = new Bundle();
        Iterator<Map.Entry<String, Object>> iterator = entrySet.iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Object> next = iterator.next();
            Object value = next.getValue();
            // These are separate checks, but any value matches at most one type, so each entry is
            // put once. For example, {"coins": 10, "vip": true} gives putInt("coins", 10) and
            // putBoolean("vip", true).
            if (value instanceof Integer) {
                bundle.putInt(next.getKey(), (Integer) value);
            }
            if (value instanceof String) {
                bundle.putString(next.getKey(), (String) value);
            }
            if (value instanceof Boolean) {
                bundle.putBoolean(next.getKey(), (Boolean) value);
            }
            if (value instanceof Double) {
                bundle.putDouble(next.getKey(), (Double) value);
            }
            if (value instanceof Float) {
                bundle.putFloat(next.getKey(), (Float) value);
            }
            if (value instanceof Long) {
                bundle.putLong(next.getKey(), (Long) value);
            }
        }
        // Facebook and Firebase receive the same Bundle and event name.
        logger.logEvent(event, bundle);
        firebaseAnalytics.logEvent(event, bundle);
    }

    public void trackPurchase(String contentType, PayResult payResult) {
        // Nothing is sent at all when the result, its order or its product is null.
        if (!(payResult == null || payResult.getOrder() == null || payResult.getProduct() == null)) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("af_content_id", payResult.getOrder().getOrder_no());
            hashMap.put("af_content_type", contentType);
            hashMap.put("af_content", payResult.getOrder().getPayment());
            hashMap.put("af_order_id", payResult.getOrder().getOrder_no());
            hashMap.put("af_revenue", payResult.getProduct().getGoo_price());
            hashMap.put("af_currency", "USD");

            // The listener holds this same map, so every retry resends exactly these fields.
            AppsFlyerLib.getInstance().trackEvent(BaseApplication.instance,"af_purchase", hashMap,new AppsFlyerRetryListener(this, hashMap));

            // A null or non-numeric price throws here, after AppsFlyer was already called, so the
            // Facebook and Firebase purchases are skipped. For "4.99" this gives BigDecimal 4.99.
            BigDecimal bigDecimal = BigDecimal.valueOf(Double.parseDouble(payResult.getProduct().getGoo_price()));
            // This local variable shadows the static instance field and holds only the USD
            // currency.
            Currency instance = Currency.getInstance("USD");
            Bundle bundle = AppUtils.bundleOf("fb_content_type", contentType);
            bundle.putString("fb_content_id", payResult.getOrder().getOrder_no());
            bundle.putString("fb_content", payResult.getOrder().getPayment());
            bundle.putString("fb_order_id", payResult.getOrder().getOrder_no());

            // Facebook purchase logging; a failure inside the SDK is logged and skipped
            try {
                facebookLogger.logPurchase(bigDecimal, instance, bundle);
            } catch (Throwable e) {
                Log.w("AnalyticsTracker", "Facebook purchase logging failed", e);
            }

            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics
                    .getInstance(BaseApplication.instance);
            Bundle bundle1 = AppUtils.bundleOf(FirebaseAnalytics.Param.CURRENCY, "USD");

            bundle1.putString(FirebaseAnalytics.Param.TRANSACTION_ID, payResult.getOrder().getOrder_no());
            // This second parse of the same price cannot fail, because the identical parse above
            // already succeeded.
            bundle1.putDouble(FirebaseAnalytics.Param.VALUE, Double.parseDouble(payResult.getProduct().getGoo_price()));
            bundle1.putString(FirebaseAnalytics.Param.AFFILIATION, payResult.getOrder().getPayment());
            Bundle bundle2 = new Bundle();
            // Concatenating with "" stores the product id as a String item id.
            bundle2.putString(FirebaseAnalytics.Param.ITEM_ID, "" + payResult.getProduct().getId());
            bundle2.putString(FirebaseAnalytics.Param.ITEM_NAME, payResult.getProduct().getName());
            // ITEMS is an array holding a single item bundle for this product.
            bundle1.putParcelableArray(FirebaseAnalytics.Param.ITEMS, new Bundle[]{bundle2});
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, bundle1);
        }
    }
}
