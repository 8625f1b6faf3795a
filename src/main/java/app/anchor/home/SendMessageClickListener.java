/*
 * Sends the typed chat text over the call's RTM channel during a video call and echoes it straight
 * into the on-screen message list. Blank input does nothing.
 */
package app.anchor.home;

import android.text.TextUtils;
import android.view.View;

import com.dralavia.app.database.entity.MessageRecord;
import com.dralavia.app.home.VideoCallActivity;
import com.dralavia.app.report.DataReportUtil;

import io.agora.rtm.RtmMessage;

import app.chat.conversation.ConversationManager;
import app.rtc.CallManager;

public final class SendMessageClickListener implements View.OnClickListener {
    public final VideoCallActivity activity;

    public SendMessageClickListener(VideoCallActivity videoCallActivity) {
        this.activity = videoCallActivity;
    }

    @Override
    public final void onClick(View view) {
        VideoCallActivity activity = this.activity;
        String text = activity.binding.etMessage.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            // The field is cleared and the input panel hidden before the channel check, so both
            // happen even when no channel is open.
            activity.binding.etMessage.setText("");
            activity.hideInputPanel();
            if (activity.rtmChannel != null) {
                RtmMessage message = CallManager.getInstance().rtmClient.createMessage();
                MessageRecord record = ConversationManager.getInstance().buildMessage(text, activity.userId, activity.peerId, activity.userName, activity.peerName);
                record.setMessage_type(1);
                // The record is serialized to JSON with the activity's Gson and carried as the RTM
                // message text. The activity itself receives the send result.
                message.setText(activity.gson.toJson(record));
                activity.rtmChannel.sendMessage(message, activity);
                DataReportUtil.reportSendMessage("text", "video");
                activity.showMessageList();
                // The local list is updated right after sendMessage returns, without waiting for
                // that result.
                activity.messageAdapter.add(record);
                activity.scrollToBottom();
            }
        }
    }
}
