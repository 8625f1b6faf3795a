/*
 * Passes a logout tap to AccountHandleUtilsKt.logout with the held SettingActivity, after a null
 * check that throws if the listener was given no activity.
 */
package app.listener;

import android.view.View;

import com.dralavia.app.AccountHandleUtilsKt;
import com.dralavia.app.mine.SettingActivity;

import java.util.Objects;

public final class LogoutClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public LogoutClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SettingActivity settingActivity = this.activity;
        Objects.requireNonNull(settingActivity);
        AccountHandleUtilsKt.logout(settingActivity);
    }
}
