/*
 * Checks the socket session: starting the main screen sends a Login frame to the backend, and a
 * TokenInvalid error frame from the backend sends the app to the login screen with its token
 * cleared.
 */
package com.dralavia.app.websocket;

import static org.junit.Assert.assertTrue;

import com.dralavia.app.AppHost;
import com.dralavia.app.AppTest;
import com.dralavia.app.login.LoginActivity;
import com.dralavia.app.main.MainActivity;

import org.junit.Test;

import app.core.user.UserInfo;
import toheart.pb.Basic;

public class SessionTest extends AppTest {
    @Test
    public void theSessionLogsInAndATokenErrorFrameLogsTheUserOut() throws Exception {
        AppHost.startMain();
        assertTrue(backend.frames.contains("Login"));

        backend.sendError(Basic.ErrorCode.TokenInvalid);
        AppHost.follow(LoginActivity.class, 5000);
        assertTrue(UserInfo.getInstance().getToken().isEmpty());
    }
}
