package com.dralavia.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dralavia.app.home.AnchorHomeActivity;
import com.dralavia.app.main.MainActivity;
import com.dralavia.app.main.SplashActivity;
import com.dralavia.app.websocket.TimedTaskService;

import app.anchor.home.AnchorListFragment;
import app.anchor.home.HomeFragment;
import app.billing.manager.BillingManager;
import app.call.CallCoinsManager;
import app.rtc.CallManager;

import com.facebook.internal.FacebookInitProvider;
import com.liulishuo.okdownload.OkDownloadProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.time.Duration;

/**
 * The host's part in tests and in the start run: what the platform does for the app under
 * Robolectric (the Facebook SDK's and okdownload's starts from their library manifests, the bound
 * TimedTaskService)
 * and following the screens that the app starts.
 */
public final class AppHost {
    private AppHost() {
    }

    /**
     * Before the first screen (each test class runs in a process of its own): the libraries'
     * start, free storage, fresh prefs and the service that MainActivity binds.
     */
    public static void prepare() {
        Application app = RuntimeEnvironment.getApplication();
        // Each test is a fresh install: the prefs helper holds this test's prefs (set, not cleared,
        // so that a late call of the last test's work can't put that test's prefs back).
        f.z.s.e = app.getSharedPreferences("BasePrefs", Context.MODE_PRIVATE);
        // No screen that the last test started is left to follow.
        shadowOf(app).clearNextStartedActivities();
        // A fresh process has no call, billing or coins manager yet: the last test's may still count
        // its peers as in a call, be connected to the last test's billing service or hold its products.
        CallManager.instance = null;
        BillingManager.instance = null;
        CallCoinsManager.Companion.setInstance(null);
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        Robolectric.setupContentProvider(OkDownloadProvider.class);
        // The device's storage has room for downloads (okdownload checks it before writing).
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 19, 1 << 19);
        TimedTaskService service = Robolectric.buildService(TimedTaskService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, TimedTaskService.class), service.onBind(null));
    }

    /** Starts the app from its launcher and opens the main screen, once the backend's answers are in. */
    public static MainActivity startMain() throws InterruptedException {
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity main = follow(MainActivity.class, 5000);
        settle(3000);
        return main;
    }

    /** Starts the app and opens the main screen's Mine tab. */
    public static MainActivity startMine() throws InterruptedException {
        MainActivity main = startMain();
        main.selectMineTab();
        settle(1000);
        return main;
    }

    /** Opens the profile of a row of the home screen's popular anchors. */
    public static AnchorHomeActivity openProfile(MainActivity main, int row) throws InterruptedException {
        AnchorListFragment popular = (AnchorListFragment) ((HomeFragment) main.getFragments().get(0)).fragments.get(0);
        popular.binding.recyclerView.findViewHolderForAdapterPosition(row).itemView.performClick();
        AnchorHomeActivity profile = follow(AnchorHomeActivity.class, 3000);
        settle(2000);
        return profile;
    }

    /** Runs the main looper (and the backend's answers) until a screen of the app is started. */
    public static Intent nextStarted(long millis) throws InterruptedException {
        long deadline = System.currentTimeMillis() + millis;
        Intent next;
        // Intents for other apps (no component of this one) are not followed.
        while (((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) == null
                || next.getComponent() == null) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return next;
    }

    /** Runs the main looper for a while (its clock as well), so that the backend's answers arrive. */
    public static void settle(long millis) throws InterruptedException {
        long deadline = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Opens the next screen that the app starts, which must be the expected one. */
    public static <T extends Activity> T follow(Class<T> expected, long millis) throws InterruptedException {
        Intent next = nextStarted(millis);
        assertNotNull("no screen started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }
}
