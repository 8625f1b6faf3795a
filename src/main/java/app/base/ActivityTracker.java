/*
 * Lifecycle callback that keeps a shared list of created activities, the last resumed activity,
 * and a count of started activities that decides foreground versus background. Each lifecycle
 * event is forwarded to the static activityListeners while holding that set's monitor. When the
 * started count crosses zero, inBackground flips and the per-instance visibilityListeners get
 * foreground or background. The static block builds one tracker, and both INSTANCE and instance
 * point to it.
 */
package app.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public static final ActivityTracker INSTANCE;
    public static final ActivityTracker instance;
    /**
     * notifyVisibility iterates this set while holding its monitor, so code that changes it should
     * lock the same set.
     */
    public final Set<ActivityTracker.VisibilityListener> visibilityListeners;
    /**
     * Static and shared by every tracker; each lifecycle callback iterates it under its own
     * monitor, so listener callbacks run while that lock is held.
     */
    public static final Set<ActivityTracker.ActivityListener> activityListeners = new HashSet<>();

    /**
     * Changed only inside the activityListeners lock in create and destroy, not under a lock of
     * its own.
     */
    public static final List<Activity> activities = new ArrayList<>();
    /**
     * Set on every resume and never cleared on pause or destroy, so it can still point to an
     * activity that has since been destroyed.
     */
    public Activity currentActivity;

    /**
     * Started minus stopped activities. For example, A starts (1), B starts (2), A stops (1, still
     * foreground), then B stops (0, background).
     */
    public int startedCount;
    /**
     * Static even though it is written through this, so the constructor's reset to false affects
     * every reader.
     */
    public static boolean inBackground;

    public ActivityTracker() {
        this.currentActivity = null;
        this.startedCount = 0;
        this.inBackground = false;
        this.visibilityListeners = new HashSet<>();
    }

    /** 前后台切换时通知所有监听者 */
    public void notifyVisibility() {
        // Listeners run on the lifecycle thread while this set's monitor is held.
        synchronized(this.visibilityListeners) {
            for (ActivityTracker.VisibilityListener l : this.visibilityListeners) {
                // The flag is set before this method is called, so every listener sees the new
                // state.
                if (this.inBackground) {
                    l.background();
                } else {
                    l.foreground();
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        synchronized(this.activityListeners) {
            // The activity is added before listeners run, so they already find it in the list.
            this.activities.add(activity);
            for (ActivityTracker.ActivityListener l : this.activityListeners) {
                l.created(activity, savedInstanceState);
            }
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        synchronized(this.activityListeners) {
            this.activities.remove(activity);
            for (ActivityTracker.ActivityListener l : this.activityListeners) {
                l.destroyed(activity);
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        synchronized(this.activityListeners) {
            for (ActivityTracker.ActivityListener l : this.activityListeners) {
                l.paused(activity);
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Log.i("CttAnchorActivity", new StringBuilder("onActivityResumed:")
                .append(activity.getClass().getSimpleName()).toString());
        // Assigned outside the lock, before resumed listeners are told.
        this.currentActivity = activity;

        synchronized(this.activityListeners) {
            for (ActivityTracker.ActivityListener l : this.activityListeners) {
                l.resumed(activity);
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // A count of zero or less means no activity was visible, so this start is a return to the
        // foreground. That is announced before the count goes up and before started listeners run.
        if (this.startedCount <= 0) {
            this.inBackground = false;
            this.notifyVisibility();
        }

        ++this.startedCount;
        synchronized(this.activityListeners) {
            for (ActivityTracker.ActivityListener l : this.activityListeners) {
                l.started(activity);
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The count is decremented first, so stopping the last visible activity (1 to 0) reports
        // background before stopped listeners run.
        --this.startedCount;
        if (this.startedCount <= 0) {
            this.inBackground = true;
            this.notifyVisibility();
        }

        synchronized(this.activityListeners) {
            for (ActivityTracker.ActivityListener l : this.activityListeners) {
                l.stopped(activity);
            }
        }
    }

    static {
        // Runs once when the class loads, so the singleton exists before BaseApplication registers
        // it.
        INSTANCE = new ActivityTracker();
        instance = INSTANCE;
    }

    public boolean isInBackground() {
        return inBackground;
    }

    /**
     * Every method has an empty default, so an implementer overrides only the events it needs.
     */
    public interface ActivityListener {
        default void created(Activity activity, Bundle savedInstanceState) {
        }

        default void destroyed(Activity activity) {
        }

        default void resumed(Activity activity) {
        }

        default void paused(Activity activity) {
        }

        default void started(Activity activity) {
        }

        default void stopped(Activity activity) {
        }
    }

    public interface VisibilityListener {
        void foreground();

        void background();
    }
}
