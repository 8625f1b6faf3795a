/*
 * Stores the message top-up switch. On a user press it saves the new checked state under the
 * "message_top_up" boolean preference, then calls the activity's updateMessageTopUp.
 */
package app.listener;

import android.widget.CompoundButton;

import com.dralavia.app.mine.SettingActivity;

import java.util.Objects;

import app.core.BaseApplication;
import app.core.user.UserInfo;
import app.util.AppUtils;

public final class MessageTopUpCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingActivity activity;

    public MessageTopUpCheckListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SettingActivity settingActivity = this.activity;
        Objects.requireNonNull(settingActivity);
        // only react to user taps, not programmatic changes
        if (compoundButton.isPressed()) {
            Objects.requireNonNull(UserInfo.getInstance());
            // The stored value comes straight from isChecked, so after the tap the preference
            // matches the switch, and it is written before updateMessageTopUp runs.
            AppUtils.putBoolean(BaseApplication.instance, "message_top_up", isChecked);
            settingActivity.updateMessageTopUp();
        }
    }
}
