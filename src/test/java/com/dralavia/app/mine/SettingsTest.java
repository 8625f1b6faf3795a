package com.dralavia.app.mine;

import static org.junit.Assert.assertEquals;

import com.dralavia.app.AppHost;
import com.dralavia.app.AppTest;
import com.dralavia.app.login.LoginActivity;
import com.dralavia.app.main.MainActivity;
import com.dralavia.app.main.SplashActivity;
import com.videochat.zokapro.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.core.user.UserInfo;

public class SettingsTest extends AppTest {
    @Test
    public void logoutFromTheSettingsClearsTheSessionAndOpensTheLoginScreen() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity main = AppHost.follow(MainActivity.class, 5000);
        main.selectMineTab();
        AppHost.settle(1000);
        main.findViewById(R.id.tv_mine_setting).performClick();
        SettingActivity settings = AppHost.follow(SettingActivity.class, 3000);
        settings.binding.titleText.performClick();
        AppHost.follow(LoginActivity.class, 3000);
        assertEquals("", UserInfo.getInstance().getToken());
    }
}
