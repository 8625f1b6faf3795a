/*
 * Checks ActivityTracker's lifecycle bookkeeping with a real Robolectric activity. Its count of
 * open activities must grow on create and shrink on destroy. A registered listener must hear
 * foreground when the first activity starts and background when the last one stops.
 */
package app.base;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.core.BaseApplication;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ActivityTrackerTest {

    @Test
    public void tellsForegroundOnFirstStartAndBackgroundOnLastStop() {
        List<String> events = new ArrayList<>();
        ActivityTracker.VisibilityListener listener = new ActivityTracker.VisibilityListener() {
            @Override
            public void foreground() {
                events.add("foreground");
            }

            @Override
            public void background() {
                events.add("background");
            }
        };
        ActivityTracker.INSTANCE.visibilityListeners.add(listener);
        // Taken as a baseline because the activities list is static and may already hold
        // activities from earlier tests.
        int open = ActivityTracker.activities.size();
        try {
            ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
            assertEquals(open + 1, ActivityTracker.activities.size());
            controller.pause().stop();
            // Pause and stop send the app to the background, so exactly these two events arrive,
            // in this order.
            assertEquals(List.of("foreground", "background"), events);
            assertEquals(true, ActivityTracker.instance.isInBackground());
            controller.destroy();
            assertEquals(open, ActivityTracker.activities.size());
        } finally {
            // Removes the listener even when a check fails, so it records nothing in later tests.
            ActivityTracker.INSTANCE.visibilityListeners.remove(listener);
        }
    }
}
