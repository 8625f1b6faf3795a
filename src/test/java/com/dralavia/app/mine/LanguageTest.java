/*
 * Picks the second row on the language screen reached from the Mine tab and confirms; the choice
 * must be stored as "hi" under key_language in the language_setting preferences, and a new main
 * screen must start.
 */
package com.dralavia.app.mine;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.dralavia.app.AppHost;
import com.dralavia.app.AppTest;
import com.dralavia.app.main.MainActivity;
import com.videochat.zokapro.R;

import org.junit.Test;


public class LanguageTest extends AppTest {
    @Test
    public void aChosenLanguageIsSavedAndTheMainScreenRestarts() throws Exception {
        MainActivity main = AppHost.startMine();
        main.findViewById(R.id.tv_mine_language).performClick();
        LanguageActivity language = AppHost.follow(LanguageActivity.class, 3000);
        language.binding.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        language.binding.button.performClick();

        // Waiting for a new main screen is how the restart is seen.
        AppHost.follow(MainActivity.class, 3000);
        assertEquals("hi", language.getSharedPreferences("language_setting", Context.MODE_PRIVATE).getString("key_language", ""));
    }
}
