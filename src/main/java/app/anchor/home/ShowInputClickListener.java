/*
 * Opens chat input. When the input layout exists it is shown, focused and passed to T2. Then the
 * chat list is prepared and its Y and screen location are saved.
 */
package app.anchor.home;

import android.view.View;

import com.dralavia.app.home.VideoCallActivity;

public final class ShowInputClickListener implements View.OnClickListener {

    public final VideoCallActivity activity;

    public ShowInputClickListener(VideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        VideoCallActivity activity = this.activity;
        if (activity.binding.inputLayout != null) {
            activity.binding.inputLayout.setVisibility(View.VISIBLE);
            activity.binding.etMessage.requestFocus();
            f.z.s.T2(activity, activity.binding.etMessage);
        }
        activity.prepareChatList(activity.binding.chatContainer);
        // chatListY and chatListLocation are the values KeyboardLayoutListener later uses to place
        // the chat list when the keyboard appears.
        activity.chatListY = activity.binding.chatContainer.getY();
        activity.binding.chatContainer.getLocationOnScreen(activity.chatListLocation);
    }
}
