/*
 * Wraps one ThinkingAnalyticsSDK instance, which init creates lazily and keeps in tracker, and
 * which every other method reaches through init. identifyUser and registerSuperProperties set the
 * user and the properties added to later events. report turns a flat key, value list into a JSON
 * object and tracks it, and each reportX method fixes an event name and its property keys.
 * ReportResultCallback is an observer that drops successes and prints failures.
 */
package com.dralavia.app.report;

import android.text.TextUtils;

import com.library.common.http.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.BaseApplication;
import app.core.user.UserInfo;
import app.network.BaseObserver;
import cn.thinkingdata.android.ThinkingAnalyticsSDK;
import f.z.s;

/**
 * Product events: each report is one event of the analytics SDK, tagged with the user (identifyUser)
 * and the app's super properties.
 */
public class DataReportUtil {
    /**
     * Passed with the server address to sharedInstance by init.
     */
    public static final String TD_APP_ID = "YOUR_TD_APP_ID";
    public static final String TD_SERVER_URL = "https://td.service.example";

    /**
     * Null until the first init call; it is public, so a direct read may still see null.
     */
    public static ThinkingAnalyticsSDK tracker;

    public static ThinkingAnalyticsSDK init() {
        // Created once; later calls return the same tracker.
        if (tracker == null) {
            tracker = ThinkingAnalyticsSDK.sharedInstance(BaseApplication.instance, TD_APP_ID, TD_SERVER_URL);
        }
        return tracker;
    }

    public static void identifyUser() {
        String userId = UserInfo.getInstance().getUserId();
        // A null or empty user id skips the login call.
        if (!TextUtils.isEmpty(userId)) {
            init().login(userId);
        }
    }

    public static void registerSuperProperties() {
        JSONObject properties = new JSONObject();
        // A JSONException stops filling at that put, but the properties already put are still
        // registered below.
        try {
            properties.put("app_version", s.K0());
            properties.put("device_id", s.J0());
            properties.put("referrer", UserInfo.getInstance().getReferrer());
            properties.put("gender", UserInfo.getInstance().getGender());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        init().setSuperProperties(properties);
    }

    /** Sends event with the properties given as key, value, key, value… */
    public static void report(String event, Object... keyValues) {
        JSONObject properties = new JSONObject();
        try {
            // Walks the list in pairs, so an odd last key has no value and is dropped. For
            // example, ("a", 1, "b") gives {"a": 1}. With no extras, the event is tracked with an
            // empty object.
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                // Keys go through String.valueOf, so a null key becomes "null". Android's
                // JSONObject.put with a null value removes the key instead of storing it.
                properties.put(String.valueOf(keyValues[i]), keyValues[i + 1]);
            }
        } catch (JSONException e) {
            // A failing pair, such as a non-finite number, skips that pair and all pairs after it,
            // yet the event is still tracked.
            e.printStackTrace();
        }
        init().track(event, properties);
    }

    public static void reportEvent(String event) {
        report(event);
    }

    public static void reportEvent(String event, Object peerId) {
        // The peer goes under the key peer_id.
        report(event, "peer_id", peerId);
    }

    public static void reportBottomNavigateClick(String tab) {
        report("bottom_navigate_click", "tab", tab);
    }

    public static void reportVipPopShow(String source) {
        report("vip_pop_show", "source", source);
    }

    public static void reportVipPopPackageClick(String name, String source) {
        report("vip_pop_package_click", "package", name, "source", source);
    }

    public static void reportVipPopExitClick(String source) {
        report("vip_pop_exit_click", "source", source);
    }

    public static void reportVipPopActiveClick(String name, String source) {
        report("vip_pop_active_click", "package", name, "source", source);
    }

    public static void reportStoryCall(Object extraId) {
        report("story_call", "extra_id", extraId);
    }

    public static void reportStoryCallReceived(Object extraId) {
        report("story_call_received", "extra_id", extraId);
    }

    public static void reportSendMessage(String type, String scene) {
        report("send_message", "type", type, "scene", scene);
    }

    public static void reportChatSend(String type, String scene) {
        report("chat_send", "type", type, "scene", scene);
    }

    public static void reportChatClick(String source) {
        report("chat_click", "source", source);
    }

    public static void reportPushNotificationShow(String type, Object peerId) {
        report("push_notification_show", "type", type, "peer_id", peerId);
    }

    public static void reportNotification(String type, Object peerId) {
        report("notification", "type", type, "peer_id", peerId);
    }

    public static void reportNewUserPackBuySuccess(String source, int count) {
        report("new_user_pack_buy_success", "source", source, "count", count);
    }

    public static void reportMineDiamondClick() {
        report("mine_diamond_click");
    }

    public static void reportHomepageMsgClick(String tab) {
        report("homepage_msg_click", "tab", tab);
    }

    public static void reportGiftSend(String result, Object dstId, Object giftType, Object price, Object name) {
        // The gift name travels under the key gift_name.
        report("gift_send", "result", result, "dst_id", dstId, "gift_type", giftType, "price", price, "gift_name", name);
    }

    public static void reportGiftBoxClick(String scene) {
        report("gift_box_click", "scene", scene);
    }

    public static void reportDiamondPackageClick(String source) {
        report("diamond_package_click", "source", source);
    }

    public static void reportCallResult(Object callId, String result, String reason) {
        report("call_result", "call_id", callId, "result", result, "reason", reason);
    }

    /** Takes the answer of a report request; nothing waits for it. */
    public static class ReportResultCallback extends BaseObserver<Object> {
        @Override
        public void onSuccess(BaseResponse<Object> response) {
        }

        /**
         * Failures are only printed; nothing is retried or shown.
         */
        @Override
        public void onFailure(Throwable e) {
            e.printStackTrace();
        }
    }
}
