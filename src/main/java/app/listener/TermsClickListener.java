/*
 * Opens the terms page in WebActivity from the held SettingActivity using an address fixed in the
 * code; a missing activity fails the null check before anything starts.
 */
package app.listener;

import android.view.View;

import com.dralavia.app.login.WebActivity;
import com.dralavia.app.mine.SettingActivity;

import java.util.Objects;

public final class TermsClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public TermsClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingActivity settingActivity = this.activity;
        Objects.requireNonNull(settingActivity);
        WebActivity.start(settingActivity, "http://privacy.videoapp.example/h5/termspro.html");
    }
}
