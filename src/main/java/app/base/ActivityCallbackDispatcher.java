/*
 * Three static entry points take an activity listener and an activity, but each body is empty, so
 * a call returns without touching either argument.
 */
package app.base;

import android.app.Activity;
import android.os.Bundle;

public final class ActivityCallbackDispatcher {

    public static void dispatchCreated(ActivityTracker.ActivityListener listener, Activity activity, Bundle savedInstanceState) {
    }

    public static void dispatchDestroyed(ActivityTracker.ActivityListener listener, Activity activity) {
    }

    public static void dispatchPaused(ActivityTracker.ActivityListener listener, Activity activity) {
    }
}
