/*
 * Opens About from the Mine tab and checks the version title. It also checks that five taps on the
 * image switch the referrer from "Organic" to "Non-Organic".
 */
package com.dralavia.app.mine;

import static org.junit.Assert.assertEquals;

import com.dralavia.app.AppHost;
import com.dralavia.app.AppTest;
import com.dralavia.app.main.MainActivity;
import com.videochat.zokapro.R;

import org.junit.Test;

import app.core.user.UserInfo;

public class AboutTest extends AppTest {
    @Test
    public void aboutShowsTheVersionAndFiveQuickTapsToggleDebugMode() throws Exception {
        MainActivity main = AppHost.startMine();
        main.findViewById(R.id.tv_mine_about).performClick();
        AboutActivity about = AppHost.follow(AboutActivity.class, 3000);
        // The title is the mine_version string formatted with "1.0".
        assertEquals(String.format(about.getString(R.string.mine_version), "1.0"), about.binding.title.getText().toString());

        // Four taps must leave the referrer at "Organic"; only the fifth tap switches it.
        for (int tap = 0; tap < 4; tap++) {
            about.binding.image.performClick();
        }
        assertEquals("Organic", UserInfo.getInstance().getReferrer());
        about.binding.image.performClick();
        assertEquals("Non-Organic", UserInfo.getInstance().getReferrer());
    }
}
