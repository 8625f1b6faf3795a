package com.dralavia.app.websocket;

import static org.junit.Assert.assertTrue;

import com.dralavia.app.AppHost;
import com.dralavia.app.AppTest;
import com.dralavia.app.login.LoginActivity;
import com.dralavia.app.main.MainActivity;
import com.dralavia.app.main.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.core.user.UserInfo;
import toheart.pb.Basic;

public class SessionTest extends AppTest {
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
