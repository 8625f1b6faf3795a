/*
 * Copies a message's text to the clipboard on a long press and shows a "copied" toast.
 */
package app.chat.message2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.TextView;

import app.core.toast.ToastUtils;

import com.videochat.zokapro.R;

public final class MessageCopyListener implements View.OnLongClickListener {
    public final ChatMessageAdapter adapter;
    public final TextView textView;

    public MessageCopyListener(ChatMessageAdapter adapter, TextView textView) {
        this.adapter = adapter;
        this.textView = textView;
    }

    @Override
    public final boolean onLongClick(View v) {
        // The clip label is empty and only plain text is kept, so any styling in the TextView is
        // dropped.
        ClipData data = ClipData.newPlainText("", textView.getText());
        ((ClipboardManager) adapter.context.getSystemService("clipboard")).setPrimaryClip(data);
        ToastUtils.getInstance().showText(R.string.copied);
        // Returning false leaves the long press unconsumed, so other long-click handling can still
        // run.
        return false;
    }
}
