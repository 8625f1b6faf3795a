package com.dralavia.app.mine;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.dralavia.app.AppHost;
import com.dralavia.app.main.MainActivity;
import com.dralavia.app.main.SplashActivity;
import com.videochat.zokapro.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class LanguageTest {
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
    public void aChosenLanguageIsSavedAndTheMainScreenRestarts() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity main = AppHost.follow(MainActivity.class, 5000);
        main.selectMineTab();
        AppHost.settle(1000);
        main.findViewById(R.id.tv_mine_language).performClick();
        LanguageActivity language = AppHost.follow(LanguageActivity.class, 3000);
        language.binding.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        language.binding.button.performClick();

        AppHost.follow(MainActivity.class, 3000);
        assertEquals("hi", language.getSharedPreferences("language_setting", Context.MODE_PRIVATE).getString("key_language", ""));
    }
}
