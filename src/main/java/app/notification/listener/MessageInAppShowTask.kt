/*
 * Runnable that attaches the in-app banner to the container with the given layout parameters,
 * binds the conversation to it, and then plays the manager's alert. The view is added before its
 * data is set. Any null argument makes run throw a NullPointerException.
 */
package app.notification.listener

import android.view.ViewGroup
import com.dralavia.app.database.entity.Conversation
import com.dralavia.app.view.notification.MessageInApp
import com.dralavia.app.view.notification.MessageInAppManager

class MessageInAppShowTask(private val container: ViewGroup?, private val notificationView: MessageInApp?,
                           private val layoutParams: ViewGroup.LayoutParams?, private val item: Conversation?,
                           private val manager: MessageInAppManager?) : Runnable {
    override fun run() {
        container!!.addView(notificationView, layoutParams)
        notificationView!!.setData(item!!)
        manager!!.playAlert()
    }
}
