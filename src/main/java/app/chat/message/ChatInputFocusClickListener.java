/*
 * Puts the cursor in the chat input on click: makes the text field focusable and focuses it, hides
 * the voice panel, closes an open keyboard-helper panel, then hands the field to f.z.s.T2.
 */
package app.chat.message;

import android.view.View;

import com.dralavia.app.message.ChatActivity;

public final class ChatInputFocusClickListener implements View.OnClickListener {
    public final ChatActivity activity;

    @Override
    public final void onClick(View view) {
        ChatActivity activity = this.activity;
        // Focusability is set before requestFocus, since a view that is not focusable cannot take
        // focus.
        activity.inputBinding.inputEditText.setFocusable(true);
        activity.inputBinding.inputEditText.setFocusableInTouchMode(true);
        activity.inputBinding.inputEditText.requestFocus();
        activity.inputBinding.inputEditText.requestFocusFromTouch();
        activity.hideVoicePanel();
        if (activity.keyboardHelper != null && activity.keyboardHelper.isShowing()) {
            activity.keyboardHelper.dismiss();
        }
        f.z.s.T2(activity, activity.inputBinding.inputEditText);
    }

    public ChatInputFocusClickListener(ChatActivity activity) {
        this.activity = activity;
    }
}
