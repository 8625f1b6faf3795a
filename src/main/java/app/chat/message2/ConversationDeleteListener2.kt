/*
 * Handles a choice from a conversation's bottom options dialog. Option 0 deletes the conversation
 * through ConversationManager, and every choice then dismisses the adapter's options dialog.
 */
package app.chat.message2

import android.view.View
import app.base.BottomOptionsDialog
import app.chat.conversation.ConversationManager
import com.dralavia.app.database.entity.Conversation

class ConversationDeleteListener2(
    val conversation: Conversation,
    val dialog: SimpleConversationAdapter,
) : BottomOptionsDialog.OptionClickCallback {
    override fun onOptionClick(view: View?, index: Int) {
        if (index == 0) ConversationManager.instance.deleteConversation(conversation)
        dialog.optionsDialog.dismiss()
    }
}
