/*
 * Keeps the activity's extraInfo in step with the chat input and toggles the send button: only
 * afterTextChanged acts, storing the trimmed text and enabling the button with the light icon when
 * it is non-empty, or disabling it with the grey icon otherwise.
 */
package app.chat.message;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.dralavia.app.message.ChatActivity;
import com.videochat.zokapro.R;

public class ChatTextWatcher implements TextWatcher {
    public final ChatActivity activity;

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    public ChatTextWatcher(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable != null) {
            // Trimming first means input of only spaces, such as "   ", becomes empty and leaves
            // send disabled.
            this.activity.extraInfo = editable.toString().trim();
            if (TextUtils.isEmpty(this.activity.extraInfo)) {
                this.activity.inputBinding.sendButton.setEnabled(false);
                this.activity.inputBinding.sendButton.setImageResource(R.drawable.icon_chat_send_grey);
            } else {
                this.activity.inputBinding.sendButton.setEnabled(true);
                this.activity.inputBinding.sendButton.setImageResource(R.drawable.icon_chat_send_light);
            }
        }
    }
}
