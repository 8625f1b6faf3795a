/*
 * On click, hides the voice panel, passes the activity to f.z.s.A1, then rebinds the video-call
 * entry, in that order.
 */
package app.chat.message;

import android.view.View;

import com.dralavia.app.message.ChatActivity;

public final class ChatVoiceClickListener implements View.OnClickListener {
    public final ChatActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.hideVoicePanel();
        f.z.s.A1(this.activity);
        this.activity.bindVideoCallEntry();
    }

    public ChatVoiceClickListener(ChatActivity activity) {
        this.activity = activity;
    }
}
