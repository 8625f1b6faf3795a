package app.chat.message

import android.view.View

class BannerVisibilityObserver(val fragment: ConversationFragment) : f.s.n_2 {
    override fun a(t: Any?) {
        val banner = fragment.binding?.layoutA
        if (banner != null) {
            // The value must be a Boolean; null or any other type throws.
            banner.visibility = if (t as Boolean) View.VISIBLE else View.GONE
        }
    }
}
