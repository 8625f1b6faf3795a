/*
 * Runs the call log screen against the backend: one seeded call must show with its name after
 * opening the screen from the Mine tab, a page that failed to load must be fetched again on the
 * next load-more, and a refresh whose answer has no data must still leave the refresh layout idle.
 */
package com.dralavia.app.mine;

import static org.junit.Assert.assertEquals;

import com.dralavia.app.AppHost;
import com.dralavia.app.AppTest;
import com.dralavia.app.main.MainActivity;
import com.dralavia.app.main.SplashActivity;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.constant.RefreshState;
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
        // The call goes to the backend user matched by the app's own token, before the Mine tab
        // opens, so the first page load returns it.
        backend.userByToken(UserInfo.getInstance().getToken()).calls.add(call);
        main.selectMineTab();
        AppHost.settle(1000);
        main.findViewById(R.id.tv_mine_call_logs).performClick();
        CallLogsActivity logs = AppHost.follow(CallLogsActivity.class, 3000);
        AppHost.settle(2000);
        assertEquals(1, logs.getAdapter().items.size());
        assertEquals("Anchor1", logs.getAdapter().items.get(0).getSrc_name());

        // A second page that fails to load is asked for again on the next load-more.
        for (int i = 0; i < 24; i++) backend.userByToken(UserInfo.getInstance().getToken()).calls.add(call);
        // The refresh starts over with 25 calls on the backend: the first one plus 24 more.
        logs.binding.refreshLayout.autoRefresh();
        AppHost.settle(2000);
        backend.failing.add("/v1/user/profit");
        logs.binding.refreshLayout.autoLoadMore();
        AppHost.settle(2000);
        backend.failing.clear();
        logs.binding.refreshLayout.autoLoadMore();
        AppHost.settle(2000);
        // 25 rather than fewer shows the failed page was requested again, not skipped.
        assertEquals(25, logs.getAdapter().items.size());

        // An answer without data (the session has ended) still stops the refresh.
        backend.userByToken(UserInfo.getInstance().getToken()).token = "ended";
        logs.binding.refreshLayout.autoRefresh();
        AppHost.settle(2000);
        assertEquals(RefreshState.None, logs.binding.refreshLayout.getState());
    }
}
