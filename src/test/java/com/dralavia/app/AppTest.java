package com.dralavia.app;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.library.common.view.MultipleView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** A test of a job from the app's start: the backend stand-in for the class, AppHost before each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new Backend().start();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

    @Before
    public void prepare() {
        AppHost.prepare();
    }

    /**
     * A list that could not load offers retry; with the backend answering again, retry reloads it
     * and the state view hides.
     */
    protected static void retryLoads(MultipleView state) throws InterruptedException {
        assertEquals(View.VISIBLE, state.retryText.getVisibility());
        backend.failing.clear();
        state.retryText.performClick();
        AppHost.settle(2000);
        assertEquals(View.GONE, state.getVisibility());
    }
}
