/*
 * On click, shows the story-script reply options, but only once a story script is loaded; before
 * that the click does nothing.
 */
package app.chat.message;

import android.view.View;

import com.dralavia.app.message.ChatActivity;

public final class ChatPanelToggleClickListener implements View.OnClickListener {
    public final ChatActivity activity;

    @Override
    public final void onClick(View view) {
        if (this.activity.storyScript != null) {
            this.activity.showScriptOptions();
        }
    }

    public ChatPanelToggleClickListener(ChatActivity activity) {
        this.activity = activity;
    }
}
