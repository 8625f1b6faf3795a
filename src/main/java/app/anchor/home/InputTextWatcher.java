/*
 * Watches the chat input. It enables the send button, with the light icon, only when the text
 * holds something besides whitespace. Otherwise it disables the button and shows the grey icon.
 */
package app.anchor.home;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.dralavia.app.home.VideoCallActivity;
import com.videochat.zokapro.R;

public class InputTextWatcher implements TextWatcher {

    public final VideoCallActivity activity;

    public InputTextWatcher(VideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s == null) {
            return;
        }
        // Trimming makes text such as "   " count as empty, so whitespace-only input leaves the
        // send button disabled.
        if (TextUtils.isEmpty(s.toString().trim())) {
            activity.binding.ivSend.setEnabled(false);
            activity.binding.ivSend.setImageResource(R.drawable.icon_chat_send_grey);
        } else {
            activity.binding.ivSend.setEnabled(true);
            activity.binding.ivSend.setImageResource(R.drawable.icon_chat_send_light);
        }
    }
}
