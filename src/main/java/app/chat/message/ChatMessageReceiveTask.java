/*
 * Handles one incoming RTM message: its text is parsed by the activity's Gson into a
 * MessageRecord, which is appended and scrolled to unless its type is 1000. A record whose extra
 * id matches the loaded story script unlocks the title as a reply chooser and shows the options;
 * an auto record with an extra id loads a script when none is loaded. Online status is refreshed
 * for every message with non-empty text.
 */
package app.chat.message;

import android.text.TextUtils;

import com.dralavia.app.database.entity.MessageRecord;
import com.dralavia.app.entity.StoryScript;
import com.dralavia.app.message.ChatActivity;
import com.videochat.zokapro.R;

import io.agora.rtm.RtmMessage;

public class ChatMessageReceiveTask implements Runnable {
    public final ChatActivity activity;
    public final RtmMessage message;

    @Override
    public void run() {
        String text = this.message.getText();
        if (!TextUtils.isEmpty(text)) {
            MessageRecord record = this.activity.gson.fromJson(text, MessageRecord.class);
            // records of type 1000 are not shown in the list
            if (record != null && record.getMessage_type() != 1000) {
                this.activity.appendMessage(record);
                this.activity.scrollToBottom();
            }
            StoryScript storyScript = this.activity.storyScript;
            // Requiring a non-empty script id means a record with an empty extra id can never
            // match.
            if (storyScript != null && record != null && !storyScript.id.isEmpty() && this.activity.storyScript.id.equals(record.getExtra_id())) {
                this.activity.binding.title.setEnabled(true);
                this.activity.binding.title.setClickable(true);
                this.activity.binding.title.setAlpha(1.0f);
                this.activity.binding.title.setText(R.string.choose_reply);
                this.activity.showScriptOptions();
            }
            if (this.activity.storyScript == null && record != null && record.isAuto() && !TextUtils.isEmpty(record.getExtra_id())) {
                this.activity.loadStoryScript();
            }
            this.activity.updateOnlineStatus();
        }
    }

    public ChatMessageReceiveTask(ChatActivity activity, RtmMessage rtmMessage) {
        this.activity = activity;
        this.message = rtmMessage;
    }
}
