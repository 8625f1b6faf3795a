/*
 * Shows a CancelAccountDialog over SettingActivity on each tap, building a fresh dialog every time
 * and passing null as the second showDialog argument.
 */
package app.listener;

import android.view.View;

import com.dralavia.app.mine.SettingActivity;

import java.util.Objects;

import app.mine.dialog.CancelAccountDialog;

public final class SettingDialogClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public SettingDialogClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingActivity settingActivity = this.activity;
        Objects.requireNonNull(settingActivity);
        new CancelAccountDialog().showDialog(settingActivity, null);
    }
}
