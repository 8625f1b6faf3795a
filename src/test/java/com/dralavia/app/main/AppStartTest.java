package com.dralavia.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dralavia.app.AppHost;
import com.dralavia.app.AppTest;

import app.core.user.UserInfo;

import org.junit.Test;
import org.robolectric.Robolectric;


public class AppStartTest extends AppTest {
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
