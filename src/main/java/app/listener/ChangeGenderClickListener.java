/*
 * Opens the profile editor through openEditProfile with value 2, then logs a "change_gender"
 * analytics event; the nickname and intro listeners do the same with 1 and 3.
 */
package app.listener;

import android.view.View;

import com.dralavia.app.mine.ProfileActivity;

import app.bootstrap.Analytics;

public final class ChangeGenderClickListener implements View.OnClickListener {
    public final ProfileActivity activity;

    public ChangeGenderClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.openEditProfile(2);
        Analytics.logEvent("change_gender&&更换性别");
    }
}
