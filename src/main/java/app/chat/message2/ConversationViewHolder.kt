package app.chat.message2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BannerBinding

/**
 * 会话列表item
 */
class ConversationViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Binds the item view once, when the holder is created.
     */
    val binding = BannerBinding.bind(view)
}
