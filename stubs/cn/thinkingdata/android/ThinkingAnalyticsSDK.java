/*
 * Stand-in for the ThinkingData analytics SDK (not served by the registry): the members the app
 * calls. Events are kept in memory with the super properties and the user id they were sent with;
 * nothing leaves the device.
 */
package cn.thinkingdata.android;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ThinkingAnalyticsSDK {
    public enum AutoTrackEventType { APP_INSTALL, APP_START, APP_END, APP_VIEW_SCREEN, APP_CLICK, APP_CRASH }

    private static ThinkingAnalyticsSDK instance;

    public final String appId;
    public final String serverUrl;
    public final List<JSONObject> events = new ArrayList<>();
    public final List<AutoTrackEventType> autoTrack = new ArrayList<>();
    private JSONObject superProperties = new JSONObject();
    private String accountId;

    private ThinkingAnalyticsSDK(String appId, String serverUrl) {
        this.appId = appId;
        this.serverUrl = serverUrl;
    }

    public static synchronized ThinkingAnalyticsSDK sharedInstance(Context context, String appId, String serverUrl) {
        if (instance == null) {
            instance = new ThinkingAnalyticsSDK(appId, serverUrl);
        }
        return instance;
    }

    public void track(String eventName) {
        track(eventName, null);
    }

    public synchronized void track(String eventName, JSONObject properties) {
        JSONObject event = new JSONObject();
        try {
            event.put("#event_name", eventName);
            event.put("#account_id", accountId);
            JSONObject all = new JSONObject(superProperties.toString());
            if (properties != null) {
                for (Iterator<String> keys = properties.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    all.put(key, properties.get(key));
                }
            }
            event.put("properties", all);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        events.add(event);
    }

    /** The SDK uploads its queue here; with no server the events stay in events. */
    public void flush() {
    }

    public void login(String accountId) {
        this.accountId = accountId;
    }

    public void logout() {
        this.accountId = null;
    }

    public void setSuperProperties(JSONObject properties) {
        superProperties = properties == null ? new JSONObject() : properties;
    }

    public void enableAutoTrack(List<AutoTrackEventType> types) {
        autoTrack.clear();
        autoTrack.addAll(types);
    }
}
