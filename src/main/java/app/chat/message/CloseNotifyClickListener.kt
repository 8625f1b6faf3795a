/*
 * Handles the close button on the notification prompt: it stores today's date under
 * "close_notify", hides the prompt container and logs the click.
 */
package app.chat.message

import android.view.View
import app.core.BaseApplication
import app.core.user.UserInfo
import app.bootstrap.Analytics
import java.text.SimpleDateFormat
import java.util.Date

class CloseNotifyClickListener(val fragment: ConversationFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        UserInfo.getInstance()
        val time = System.currentTimeMillis()
        val data = Date(time)
        // Day-level yyyy-MM-dd text in the default locale and time zone, so closing twice on one
        // day stores the same value.
        val today = SimpleDateFormat("yyyy-MM-dd").format(data)
        f.z.s.E2(BaseApplication.instance,
            "close_notify",
            today)
        fragment.binding?.layoutA?.visibility = View.GONE
        Analytics.logEvent("Notification_permission_click_off&&\u7528\u6237\u70b9\u51fb\u901a\u77e5\u6743\u9650\u5173\u95ed\u6309\u94ae")
    }
}
