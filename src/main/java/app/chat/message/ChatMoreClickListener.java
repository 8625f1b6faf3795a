/*
 * Shows the earn-tip dialog on click, creating it once and caching it in the activity's
 * bottomHelper; later clicks reuse that same dialog.
 */
package app.chat.message;

import android.view.View;

import app.chat.dialog.EarnTipDialog;

import com.dralavia.app.message.ChatActivity;

public class ChatMoreClickListener implements View.OnClickListener {
    public final ChatActivity activity;

    @Override
    public void onClick(View view) {
        if (this.activity.bottomHelper == null) {
            this.activity.bottomHelper = new EarnTipDialog();
            // Tips are assigned only when the dialog is first created.
            this.activity.bottomHelper.tips = this.activity.vipLimitTips;
        }
        this.activity.bottomHelper.showInManager(this.activity, null);
    }

    public ChatMoreClickListener(ChatActivity activity) {
        this.activity = activity;
    }
}
