/*
 * On click, hides the voice panel and then toggles the keyboard helper, doing nothing more while
 * the activity has no helper.
 */
package app.chat.message;

import android.view.View;

import com.dralavia.app.message.ChatActivity;

public final class ChatEmojiToggleClickListener implements View.OnClickListener {
    public final ChatActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.hideVoicePanel();
        if (this.activity.keyboardHelper != null) {
            this.activity.keyboardHelper.toggle();
        }
    }

    public ChatEmojiToggleClickListener(ChatActivity activity) {
        this.activity = activity;
    }
}
