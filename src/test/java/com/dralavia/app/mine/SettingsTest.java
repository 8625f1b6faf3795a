/*
 * Covers the settings screen from the Mine tab in two runs. The first rates the app four stars,
 * turns off the switch stored as message_top_up and logs out to an empty token; the second, for a
 * user made with createUser(5), cancels the account only after the rule box is checked, and the
 * backend then refuses that user's login with the canceled message.
 */
package com.dralavia.app.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dralavia.app.AppHost;
import com.dralavia.app.AppTest;
import com.dralavia.app.login.LoginActivity;
import com.dralavia.app.login.LoginTest;
import com.dralavia.app.main.MainActivity;
import com.videochat.zokapro.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.core.user.UserInfo;
import app.mine.dialog.CancelAccountDialog;
import app.mine.dialog.RateAppDialog;
import app.util.AppUtils;
import backend.Backend;

public class SettingsTest extends AppTest {
    @Test
    public void theSettingsRateTheAppSwitchOffMessageBannersAndLogOut() throws Exception {
        MainActivity main = AppHost.startMine();
        main.findViewById(R.id.tv_mine_setting).performClick();
        SettingActivity settings = AppHost.follow(SettingActivity.class, 3000);

        settings.binding.rowFive.performClick();
        AppHost.settle(500);
        // The rate dialog is a fragment found by its tag, so its rating bar is set directly before
        // confirming.
        RateAppDialog rate = (RateAppDialog) settings.getSupportFragmentManager().findFragmentByTag("RateAppDialog");
        rate.ratingBar.setRating(4);
        rate.getView().findViewById(R.id.tv_confirm).performClick();
        assertEquals(settings.getString(R.string.success), LoginTest.toast());

        assertEquals(settings.getString(R.string.open), settings.binding.descriptionText.getText().toString());
        // The switch is set pressed before the click, as a finger on it would leave it.
        settings.binding.toggleSwitch.setPressed(true);
        settings.binding.toggleSwitch.performClick();
        // Reading with a default of true means false can only come from a value the switch wrote.
        assertFalse(AppUtils.getBoolean(settings, "message_top_up", true));
        assertEquals(settings.getString(R.string.close), settings.binding.descriptionText.getText().toString());

        // Clicking titleText here logs out: the login screen opens and the stored token is empty.
        settings.binding.titleText.performClick();
        AppHost.follow(LoginActivity.class, 3000);
        assertEquals("", UserInfo.getInstance().getToken());
    }

    @Test
    public void anIdAccountIsCanceledOnlyWhenTheRuleIsCheckedAndThenCannotLogIn() throws Exception {
        Backend.User user = backend.createUser(5);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginTest.logIn(login, user);
        MainActivity main = AppHost.follow(MainActivity.class, 5000);
        main.selectMineTab();
        AppHost.settle(1000);
        main.findViewById(R.id.tv_mine_setting).performClick();
        SettingActivity settings = AppHost.follow(SettingActivity.class, 3000);
        assertEquals(View.VISIBLE, settings.binding.rowOne.getVisibility());
        settings.binding.rowOne.performClick();
        AppHost.settle(500);
        View dialog = ((CancelAccountDialog) settings.getSupportFragmentManager().findFragmentByTag("CancelAccountDialog")).getView();

        dialog.findViewById(R.id.tv_confirm).performClick();
        // Confirming with the rule unchecked only shows this toast and leaves the dialog open for
        // the next clicks.
        assertEquals(settings.getString(R.string.str_please_check_rule), LoginTest.toast());
        dialog.findViewById(R.id.iv_check).performClick();
        dialog.findViewById(R.id.tv_confirm).performClick();
        LoginActivity again = AppHost.follow(LoginActivity.class, 3000);
        // destroyed is the backend's own flag for the canceled account.
        assertTrue(user.destroyed);

        LoginTest.logIn(again, user);
        AppHost.settle(1500);
        assertEquals(again.getString(R.string.str_account_canceled), LoginTest.toast());
    }
}
