/*
 * Opens the chat screen for the conversation shown in the tapped in-app banner; a banner with no
 * conversation does nothing, and a null banner throws.
 */
package app.notification.listener

import android.view.View
import com.dralavia.app.message.ChatActivity
import com.dralavia.app.view.notification.MessageInApp

class MessageInAppClickListener(private val notificationView: MessageInApp?) : View.OnClickListener {
    override fun onClick(v: View) {
        if (notificationView!!.conversation != null) {
            ChatActivity.startChat(v.context,
                    notificationView.conversation?.peer_id, notificationView.conversation?.peer_name)
        }
    }
}
