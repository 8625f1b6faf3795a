package com.dralavia.app.websocket;

import static org.junit.Assert.assertTrue;

import com.dralavia.app.AppHost;
import com.dralavia.app.login.LoginActivity;
import com.dralavia.app.main.MainActivity;
import com.dralavia.app.main.SplashActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.user.UserInfo;
import backend.Backend;
import toheart.pb.Basic;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {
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
    public void theSessionLogsInAndATokenErrorFrameLogsTheUserOut() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        AppHost.follow(MainActivity.class, 5000);
        AppHost.settle(3000);
        assertTrue(backend.frames.contains("Login"));

        backend.sendError(Basic.ErrorCode.TokenInvalid);
        AppHost.follow(LoginActivity.class, 5000);
        assertTrue(UserInfo.getInstance().getToken().isEmpty());
    }
}
