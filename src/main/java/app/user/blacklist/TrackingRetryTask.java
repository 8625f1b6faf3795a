/*
 * Runnable, run by the tracker's scheduler, that resends "af_purchase" with the saved parameters
 * and attaches a fresh AppsFlyerRetryListener, so another failure schedules the next retry.
 */
package app.user.blacklist;

import com.appsflyer.AppsFlyerLib;

import java.util.Map;

import app.core.BaseApplication;

public class TrackingRetryTask implements Runnable {

    public final Map params;
    public final AnalyticsTracker tracker;
    public TrackingRetryTask(AnalyticsTracker analyticsTracker, Map map) {
        this.tracker = analyticsTracker;
        this.params = map;
    }

    @Override
    public void run() {
        AppsFlyerLib.getInstance().trackEvent(BaseApplication.instance, "af_purchase", this.params,
                new AppsFlyerRetryListener(this.tracker, this.params));
    }
}
