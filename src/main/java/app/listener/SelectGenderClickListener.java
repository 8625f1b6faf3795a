/*
 * Marks radioA as the chosen gender button in EditProfileActivity and unchecks radioB explicitly
 * so only one stays checked, then stores 2 in defaultGender.
 */
package app.listener;

import android.view.View;

import com.dralavia.app.mine.EditProfileActivity;

public final class SelectGenderClickListener implements View.OnClickListener {
    public final EditProfileActivity activity;

    public SelectGenderClickListener(EditProfileActivity editProfileActivity) {
        this.activity = editProfileActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EditProfileActivity editProfileActivity = this.activity;
        editProfileActivity.binding.radioB.setChecked(false);
        editProfileActivity.binding.radioA.setChecked(true);
        editProfileActivity.defaultGender = 2;
    }
}
