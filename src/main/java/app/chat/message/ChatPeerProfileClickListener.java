/*
 * On click, opens the blacklist dialog for the current peer, passing the peer id and a showDelete
 * flag set to true in its arguments bundle.
 */
package app.chat.message;

import android.os.Bundle;
import android.view.View;

import app.config.AppConfig;
import app.user.blacklist.BlacklistDialog;
import app.base.BaseDialogFragment;

import com.dralavia.app.message.ChatActivity;

public final class ChatPeerProfileClickListener implements View.OnClickListener {
    public final ChatActivity activity;

    @Override
    public final void onClick(View view) {
        // No dialog opens while peerId equals the configured unset value; peerId must be non-null
        // here, or equals throws.
        if (!this.activity.peerId.equals(AppConfig.getInstance().unsetValue)) {
            String peerId = this.activity.peerId;
            BaseDialogFragment blacklistDialog = new BlacklistDialog();
            Bundle bundle = new Bundle();
            bundle.putBoolean("showDelete", true);
            bundle.putString("peerId", peerId);
            blacklistDialog.showInManager(this.activity, bundle);
        }
    }

    public ChatPeerProfileClickListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }
}
