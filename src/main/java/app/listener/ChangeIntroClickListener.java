/*
 * Opens the profile editor through ProfileActivity.openEditProfile with value 3, then records a
 * "change_info" analytics event for the tap.
 */
package app.listener;

import android.view.View;

import com.dralavia.app.mine.ProfileActivity;

import app.bootstrap.Analytics;

public final class ChangeIntroClickListener implements View.OnClickListener {
    public final ProfileActivity activity;

    public ChangeIntroClickListener(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.openEditProfile(3);
        Analytics.logEvent("change_info&&更换自我介绍");
    }
}
