/*
 * Runnable that calls show with the stored conversation on the in-app banner and then plays the
 * manager's alert; any null reference makes run throw.
 */
package app.notification.listener

import com.dralavia.app.database.entity.Conversation
import com.dralavia.app.view.notification.MessageInApp
import com.dralavia.app.view.notification.MessageInAppManager

class MessageInAppDismissTask(private val notificationView: MessageInApp?, private val item: Conversation?,
                              private val manager: MessageInAppManager?) : Runnable {
    override fun run() {
        notificationView!!.show(item!!)
        manager!!.playAlert()
    }
}
