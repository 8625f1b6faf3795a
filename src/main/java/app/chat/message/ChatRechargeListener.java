/*
 * Listens for chat events and acts only on a peer change of type "ConsumeDiamondsFail", which
 * reopens the chat through ChatActivity.openChat; the other three callbacks do nothing.
 */
package app.chat.message;

import app.rtc.event.ChatEventListener;

import com.dralavia.app.database.entity.MessageRecord;
import com.dralavia.app.message.ChatActivity;

public class ChatRechargeListener implements ChatEventListener {
    public final ChatActivity activity;

    @Override
    public void onPeerChanged(String eventType) {
        // Constant-first equals returns false for a null event type.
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

    public ChatRechargeListener(ChatActivity activity) {
        this.activity = activity;
    }
}
