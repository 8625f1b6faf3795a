/*
 * Starts an outgoing video call to the other party of a chat message once CallCoinsManager's
 * free-call check has finished. Only the cancel path does anything; confirm is left empty.
 */
package app.chat.message2;

import android.content.Intent;

import app.call.ActionCallback;
import app.core.user.UserInfo;

import com.dralavia.app.database.entity.MessageRecord;
import com.dralavia.app.home.VideoCallActivity;

public class ChatVideoCallCallback implements ActionCallback {

    public final ChatMessageAdapter adapter;
    public final MessageRecord message;

    public ChatVideoCallCallback(ChatMessageAdapter adapter, MessageRecord message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onConfirm() {
        //nothing to do
    }

    @Override
    public void onCancel() {
        // The peer is whichever side is not the current user. With self "42", sender "42" and
        // receiver "7", the peer is "7". Precondition: the sender id is not null.
        String peerId;
        String selfId = UserInfo.getInstance().getUserId();
        if (message.getSender_id().equals(selfId)) {
            peerId = message.getReceiver_id();
        } else {
            peerId = message.getSender_id();
        }
        Intent intent = new Intent(adapter.context, VideoCallActivity.class);
        intent.putExtra("isCaller", true);
        intent.putExtra("peerId", peerId);
        // The online value is always 3 for calls started from a chat.
        intent.putExtra("online", 3);
        intent.putExtra("source", "chat");
        adapter.context.startActivity(intent);
    }
}
