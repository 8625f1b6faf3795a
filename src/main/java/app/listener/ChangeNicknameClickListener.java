/*
 * Opens the profile editor through ProfileActivity.openEditProfile with value 1, then records a
 * "change_nickname" analytics event for the tap.
 */
package app.listener;

import android.view.View;

import com.dralavia.app.mine.ProfileActivity;

import app.bootstrap.Analytics;

public final class ChangeNicknameClickListener implements View.OnClickListener {
    public final ProfileActivity activity;

    public ChangeNicknameClickListener(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.openEditProfile(1);
        Analytics.logEvent("change_nickname&&更换昵称");
    }
}
