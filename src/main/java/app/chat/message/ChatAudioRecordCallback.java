/*
 * Holds the chat activity as an audio-record finish listener; the class declares nothing beyond
 * its constructor.
 */
package app.chat.message;

import com.dralavia.app.message.ChatActivity;
import com.dralavia.app.message.audio.AudioRecordView;

public final class ChatAudioRecordCallback implements AudioRecordView.OnAudioFinishListener {
    public final ChatActivity activity;

    public ChatAudioRecordCallback(ChatActivity activity) {
        this.activity = activity;
    }
}
