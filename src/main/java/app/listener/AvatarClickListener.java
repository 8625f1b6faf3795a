/*
 * Forwards each avatar tap to the held ProfileActivity's checkPermissionAndOpen, passing the fixed
 * value 1002; the click does nothing else.
 */
package app.listener;

import android.view.View;

import com.dralavia.app.mine.ProfileActivity;

public final class AvatarClickListener implements View.OnClickListener {
    public final ProfileActivity activity;

    public AvatarClickListener(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.checkPermissionAndOpen(1002);
    }
}
