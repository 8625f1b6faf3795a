/*
 * Mirrors the other gender listener: it checks radioB, unchecks radioA so only one stays checked,
 * and sets defaultGender to 3 on the held EditProfileActivity.
 */
package app.listener;

import android.view.View;

import com.dralavia.app.mine.EditProfileActivity;

public final class SelectOtherGenderClickListener implements View.OnClickListener {
    public final EditProfileActivity activity;

    public SelectOtherGenderClickListener(EditProfileActivity editProfileActivity) {
        this.activity = editProfileActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EditProfileActivity editProfileActivity = this.activity;
        editProfileActivity.binding.radioB.setChecked(true);
        editProfileActivity.binding.radioA.setChecked(false);
        editProfileActivity.defaultGender = 3;
    }
}
