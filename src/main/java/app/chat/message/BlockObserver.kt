/*
 * Keeps the conversation list in step with block events. Blocking removes the blocked peer's
 * conversation from the adapter without a reload; unblocking asks the presenter to load
 * conversations again.
 */
package app.chat.message

import com.dralavia.app.database.entity.Conversation
import com.dralavia.app.entity.Block
import com.dralavia.app.presenter.ConversationPresenter

class BlockObserver(val fragment: ConversationFragment) : androidx.lifecycle.Observer<Any?> {
    override fun onChanged(value: Any?) {
        val blockEvent = value as Block //拉黑、解除拉黑事件
        if (blockEvent.block) {
            val conversationAdapter = fragment.conversationAdapter
            if (conversationAdapter != null) {
                val targetUid = blockEvent.uid //被拉黑者uid
                // Scans from index 0 and returns after the first match, so at most one
                // conversation is removed per event; with no match the list is left unchanged.
                for (i in 0..<conversationAdapter.itemCount) {
                    val conversation = conversationAdapter.items[i] as Conversation
                    val peerId = conversation.peer_id
                    if (peerId.equals(targetUid)) {
                        conversationAdapter.remove(i)
                        return
                    }
                }
            }
        }else{
            // A null presenter or adapter makes the event a no-op.
            val conversationPresenter = fragment.presenter as ConversationPresenter?
            conversationPresenter?.loadConversations()
        }
    }
}
