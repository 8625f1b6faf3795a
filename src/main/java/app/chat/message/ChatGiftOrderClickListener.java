/*
 * On click, hides the voice panel, then opens the image picker if the activity's
 * cameraStoragePermissions are granted, otherwise requests them with request code 1002.
 */
package app.chat.message;

import android.view.View;

import com.dralavia.app.message.ChatActivity;

public final class ChatGiftOrderClickListener implements View.OnClickListener {
    public final ChatActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.hideVoicePanel();
        f.z.s.A1(this.activity);
        if (!pub.devrel.easypermissions.EasyPermissions.hasPermissions(this.activity, this.activity.cameraStoragePermissions)) {
            // Code 1002 lets the activity tell this request apart from the 1003 request made by
            // ChatVideoCallClickListener.
            pub.devrel.easypermissions.EasyPermissions.requestPermissions(this.activity, "", 1002, this.activity.cameraStoragePermissions);
        } else {
            this.activity.openImagePicker();
        }
    }

    public ChatGiftOrderClickListener(ChatActivity activity) {
        this.activity = activity;
    }
}
