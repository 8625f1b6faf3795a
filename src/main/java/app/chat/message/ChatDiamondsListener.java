/*
 * Listens for chat events and acts only on a peer change of type "ConsumeDiamondsFail", reopening
 * the chat through ChatActivity.openChat; clear, remove and update events are ignored.
 */
package app.chat.message;

import app.rtc.event.ChatEventListener;

import com.dralavia.app.database.entity.MessageRecord;
import com.dralavia.app.message.ChatActivity;

public class ChatDiamondsListener implements ChatEventListener {
    public final ChatActivity activity;

    @Override
    public void onPeerChanged(String eventType) {
        // Putting the constant first means a null event type is handled without throwing.
        if ("ConsumeDiamondsFail".equals(eventType)) {
            ChatActivity.openChat(this.activity);
        }
    }

    @Override
    public void onCleared() {
    }

    @Override
    public void onMessageRemoved(MessageRecord messageRecord) {
    }

    @Override
    public void onMessageUpdated(MessageRecord messageRecord) {
    }

    public ChatDiamondsListener(ChatActivity activity) {
        this.activity = activity;
    }
}
