/*
 * Listener for an AppsFlyer purchase send that drives the retry loop kept on AnalyticsTracker. On
 * success it clears the shared count and shuts the scheduler down. On error it raises the count
 * and schedules a TrackingRetryTask with the same parameters, which resends and attaches a new
 * listener of this type. Once the count has reached 50, it instead resets the count to 0 and shuts
 * the scheduler down.
 */
package app.user.blacklist;

import com.appsflyer.attribution.AppsFlyerRequestListener;

import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class AppsFlyerRetryListener implements AppsFlyerRequestListener {
    public final Map params;
    public final AnalyticsTracker tracker;

    public AppsFlyerRetryListener(AnalyticsTracker tracker, Map params) {
        this.tracker = tracker;
        this.params = params;
    }

    @Override
    public void onSuccess() {
        tracker.retryCount = 0;
        ScheduledExecutorService scheduledExecutorService = tracker.scheduler;
        if (scheduledExecutorService != null && !scheduledExecutorService.isShutdown()) {
            // shutdown stops new tasks from being accepted. A delayed retry that is already queued
            // still runs under the executor's default policy.
            tracker.scheduler.shutdown();
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        // Reschedule the purchase event up to 50 times, then reset and stop the scheduler
        int count = tracker.retryCount;
        // For example, the first error moves the count from 0 to 1, and an error arriving when the
        // count is 50 falls through to the reset below.
        if (count < 50) {
            tracker.retryCount = count + 1;
            // With null params the count still rises, but nothing is scheduled.
            if (params != null) {
                ScheduledExecutorService scheduledExecutorService = tracker.scheduler;
                // A shut-down executor rejects new tasks, so a fresh single-thread pool replaces
                // it.
                if (scheduledExecutorService == null || scheduledExecutorService.isShutdown()) {
                    tracker.scheduler = Executors.newScheduledThreadPool(1);
                }
                tracker.scheduler.schedule(new TrackingRetryTask(tracker, params), 10000, TimeUnit.SECONDS);
            }
            return;
        }
        tracker.retryCount = 0;
        ScheduledExecutorService scheduledExecutorService = tracker.scheduler;
        if (scheduledExecutorService != null && !scheduledExecutorService.isShutdown()) {
            tracker.scheduler.shutdown();
        }
    }
}
