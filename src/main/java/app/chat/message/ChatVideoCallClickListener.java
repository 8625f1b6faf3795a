/*
 * On click, passes the activity to f.z.s.A1 and then either requests audioStoragePermissions with
 * code 1003 or, when they are already granted, calls onPermissionGranted(1003) directly.
 */
package app.chat.message;

import android.view.View;

import com.dralavia.app.message.ChatActivity;

public final class ChatVideoCallClickListener implements View.OnClickListener {
    public final ChatActivity activity;

    @Override
    public final void onClick(View view) {
        ChatActivity activity = this.activity;
        f.z.s.A1(activity);
        if (!pub.devrel.easypermissions.EasyPermissions.hasPermissions(activity, activity.audioStoragePermissions)) {
            pub.devrel.easypermissions.EasyPermissions.requestPermissions(activity, "", 1003, activity.audioStoragePermissions);
        } else {
            // Calling the grant handler with the same code brings both paths to one place.
            activity.onPermissionGranted(1003);
        }
    }

    public ChatVideoCallClickListener(ChatActivity activity) {
        this.activity = activity;
    }
}
