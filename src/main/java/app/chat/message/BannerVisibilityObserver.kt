/*
 * Shows the notification prompt container for true and hides it for false; a null or non-Boolean
 * value throws on the cast.
 */
package app.chat.message

import android.view.View

class BannerVisibilityObserver(val fragment: ConversationFragment) : androidx.lifecycle.Observer<Any?> {
    override fun onChanged(t: Any?) {
        val banner = fragment.binding?.layoutA
        if (banner != null) {
            banner.visibility = if (t as Boolean) View.VISIBLE else View.GONE
        }
    }
}
