/*
 * Copies the text of a TextView to the clipboard on a long press and confirms with a "copied"
 * toast.
 */
package app.chat.message2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.TextView;

import app.core.toast.ToastUtils;

import com.videochat.zokapro.R;

public final class TextCopyListener implements View.OnLongClickListener {
    public final ChatMessageAdapter adapter;
    public final TextView textView;

    public TextCopyListener(ChatMessageAdapter adapter, TextView textView) {
        this.adapter = adapter;
        this.textView = textView;
    }

    @Override
    public final boolean onLongClick(View v) {
        ClipData data = ClipData.newPlainText("", textView.getText());
        ((ClipboardManager) adapter.context.getSystemService("clipboard")).setPrimaryClip(data);
        ToastUtils.getInstance().showText(R.string.copied);
        // Returning false does not consume the long press, so other long-click handling still runs
        // after the copy.
        return false;
    }
}
