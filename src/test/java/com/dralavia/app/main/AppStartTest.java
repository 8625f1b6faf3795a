package com.dralavia.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dralavia.app.AppHost;

import app.core.user.UserInfo;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    static Backend backend;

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

    @Test
    public void guestStartReachesTheMainScreen() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity main = AppHost.follow(MainActivity.class, 5000);
        assertEquals(3, backend.userByToken(UserInfo.getInstance().getToken()).login_type);

        // Back twice within two seconds leaves the app; the first back only warns.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
