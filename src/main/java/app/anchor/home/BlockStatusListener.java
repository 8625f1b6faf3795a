/*
 * Once the peer's block status arrives, writes a record of the finished video call into local chat
 * storage as a message plus its conversation. Sender and receiver follow who placed the call, and
 * the conversation is marked blocked to match the result.
 */
package app.anchor.home;

import com.dralavia.app.database.entity.Conversation;
import com.dralavia.app.database.entity.MessageRecord;
import com.dralavia.app.entity.Block;
import com.dralavia.app.home.VideoCallActivity;
import com.dralavia.app.model.UserModel;

import java.util.UUID;

import app.chat.conversation.ConversationManager;

public final class BlockStatusListener implements UserModel.BlockCallback {
    public final VideoCallActivity activity;

    public BlockStatusListener(VideoCallActivity videoCallActivity) {
        this.activity = videoCallActivity;
    }

    @Override
    public final void onResult(Block block) {
        VideoCallActivity activity = this.activity;
        // A null result counts as not blocked.
        boolean blocked = block != null && block.block;
        MessageRecord record = new MessageRecord();
        // A random UUID gives each record its own id.
        record.setMessage_id(UUID.randomUUID().toString());
        String channelId = ConversationManager.getInstance().channelIdOf(activity.userId, activity.peerId);
        // The caller is always stored as sender. When this user was the one called, the peer
        // becomes sender and this user becomes receiver.
        if (activity.isCaller) {
            record.setSender_id(activity.userId);
            record.setSender_name(activity.userName);
            record.setReceiver_id(activity.peerId);
            record.setReceiver_name(activity.peerName);
        } else {
            record.setSender_id(activity.peerId);
            record.setSender_name(activity.peerName);
            record.setReceiver_id(activity.userId);
            record.setReceiver_name(activity.userName);
        }
        record.setApp_id(26);
        record.setMessage_type(6);
        record.setChannel_id(channelId);
        record.setMessage_content(activity.callContent);
        record.setTime_stamp(System.currentTimeMillis());
        // Call length is held in milliseconds on the activity but stored in whole seconds. For
        // example, 65,400 ms becomes 65 through integer division.
        record.setAudio_duration(activity.callDuration / 1000L);
        Conversation conversation = ConversationManager.getInstance().buildConversation(record, activity.isCaller, true);
        conversation.setIsBlock(blocked);
        ConversationManager.getInstance().saveMessage(record);
        ConversationManager.getInstance().saveConversation(conversation);
    }
}
