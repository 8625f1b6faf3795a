package com.dralavia.app.mine;

import static org.junit.Assert.assertEquals;

import com.dralavia.app.AppHost;
import com.dralavia.app.AppTest;
import com.dralavia.app.main.MainActivity;
import com.dralavia.app.main.SplashActivity;
import com.google.gson.JsonObject;
import com.videochat.zokapro.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.core.user.UserInfo;

public class CallLogsTest extends AppTest {
    @Test
    public void theCallLogsListTheUsersCalls() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity main = AppHost.follow(MainActivity.class, 5000);
        JsonObject call = new JsonObject();
        call.addProperty("src_id", 5001);
        call.addProperty("src_name", "Anchor1");
        call.addProperty("deduction", 60);
        backend.userByToken(UserInfo.getInstance().getToken()).calls.add(call);
        main.selectMineTab();
        AppHost.settle(1000);
        main.findViewById(R.id.tv_mine_call_logs).performClick();
        CallLogsActivity logs = AppHost.follow(CallLogsActivity.class, 3000);
        AppHost.settle(2000);
        assertEquals(1, logs.getAdapter().items.size());
        assertEquals("Anchor1", logs.getAdapter().items.get(0).getSrc_name());
    }
}
