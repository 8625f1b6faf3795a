/*
 * Click handler that opens a chat with the matched anchor's id and name, then closes the
 * match-success screen via finishWithEvent(false).
 */
package app.anchor.ui

import android.view.View
import com.dralavia.app.constellation.MatchSuccessActivity
import com.dralavia.app.message.ChatActivity

class ChatClickListener(private val activity: MatchSuccessActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        ChatActivity.startChat(
            v.context,
            activity.anchor?.id?.toString(),
            activity.anchor?.name
        )

        activity.finishWithEvent(false)
    }
}
