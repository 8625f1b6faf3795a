/*
 * Clears the text field editB in the held EditProfileActivity's binding when tapped, leaving an
 * empty string rather than null.
 */
package app.listener;

import android.view.View;

import com.dralavia.app.mine.EditProfileActivity;

public final class ClearNicknameClickListener implements View.OnClickListener {
    public final EditProfileActivity activity;

    public ClearNicknameClickListener(EditProfileActivity editProfileActivity) {
        this.activity = editProfileActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.binding.editB.setText("");
    }
}
