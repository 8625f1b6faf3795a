/*
 * Opens BlackListActivity when tapped, starting it from the held SettingActivity while building
 * the Intent from the clicked view's context.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.dralavia.app.mine.BlackListActivity;
import com.dralavia.app.mine.SettingActivity;

import java.util.Objects;

public final class BlackListClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public BlackListClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SettingActivity settingActivity = this.activity;
        // Fails fast with a NullPointerException if the listener was built without an activity.
        Objects.requireNonNull(settingActivity);
        settingActivity.startActivity(new Intent(view.getContext(), BlackListActivity.class));
    }
}
