/*
 * Sends the trimmed input text held in extraInfo as chat content, after passing the activity to
 * f.z.s.A1; nothing is sent when extraInfo is null or empty.
 */
package app.chat.message;

import android.text.TextUtils;
import android.view.View;

import com.dralavia.app.message.ChatActivity;

public final class ChatSendClickListener implements View.OnClickListener {
    public final ChatActivity activity;

    @Override
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        // the interval is measured from 0, so this check always passes
        int fastClick = currentTimeMillis - 0L > 500 ? 0 : 1;
        // extraInfo is updated by ChatTextWatcher after every edit, so it holds the field's
        // current trimmed text.
        if (fastClick == 0 && !TextUtils.isEmpty(this.activity.extraInfo)) {
            f.z.s.A1(this.activity);
            this.activity.sendMediaContent(this.activity.extraInfo);
        }
    }

    public ChatSendClickListener(ChatActivity activity) {
        this.activity = activity;
    }
}
