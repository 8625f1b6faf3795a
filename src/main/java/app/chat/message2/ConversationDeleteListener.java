/*
 * Handles the choice made in a conversation's bottom options dialog. Option 0 deletes the
 * conversation through ConversationManager, and every choice closes the dialog.
 */
package app.chat.message2;

import android.view.View;

import app.base.BottomOptionsDialog;
import app.chat.conversation.ConversationManager;

import com.dralavia.app.database.entity.Conversation;

public final class ConversationDeleteListener implements BottomOptionsDialog.OptionClickCallback {
    public final ConversationListAdapter dialog;
    public final Conversation conversation;

    public ConversationDeleteListener(ConversationListAdapter dialog, Conversation conversation) {
        this.dialog = dialog;
        this.conversation = conversation;
    }

    @Override
    public final void onOptionClick(View view, int index) {
        if (index == 0) {
            ConversationManager.getInstance().deleteConversation(conversation);
        }
        // The dialog is dismissed for any index, including those that do nothing.
        dialog.optionsDialog.dismiss();
    }
}
