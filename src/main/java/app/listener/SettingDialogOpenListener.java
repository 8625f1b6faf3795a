/*
 * Shows a RateAppDialog over SettingActivity, creating it on the first tap and keeping it in
 * dialogBinding so later taps reuse the same instance.
 */
package app.listener;

import android.view.View;

import com.dralavia.app.mine.SettingActivity;

import app.mine.dialog.RateAppDialog;

public final class SettingDialogOpenListener implements View.OnClickListener {
    public final SettingActivity activity;

    public SettingDialogOpenListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingActivity settingActivity = this.activity;
        if (settingActivity.dialogBinding == null) {
            settingActivity.dialogBinding = new RateAppDialog();
        }
        settingActivity.dialogBinding.showDialog(settingActivity, null);
    }
}
