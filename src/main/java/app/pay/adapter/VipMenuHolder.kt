/*
 * Finds the four child views of a banner_vip_menu page once, when the holder is built. It packs
 * them with the root into SimpleItemBinding for VipMenuBannerAdapter. A missing view fails at once
 * with NullPointerException instead of failing later during bind.
 */
package app.pay.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.videochat.zokapro.R
import app.ui.binding.SimpleItemBinding

class VipMenuHolder(view: View) : RecyclerView.ViewHolder(view) {
    val binding: SimpleItemBinding

    init {
        val rowLayout: LinearLayout? = view.findViewById(R.id.ll_banner)
        val iconView: ImageView? = view.findViewById(R.id.topPic)
        val subtitleText: TextView? = view.findViewById(R.id.tv_introduction)
        val titleText: TextView? = view.findViewById(R.id.tv_title)
        // The ids are checked in the order ll_banner, topPic, tv_introduction, tv_title, and only
        // the first missing one is named in the message.
        if (rowLayout == null || iconView == null || subtitleText == null || titleText == null) {
            val missingId: Int = when {
                rowLayout == null -> R.id.ll_banner
                iconView == null -> R.id.topPic
                subtitleText == null -> R.id.tv_introduction
                else -> R.id.tv_title
            }
            throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(missingId)}"
            )
        }

        // The root view must be a RelativeLayout, or this cast throws ClassCastException.
        binding = SimpleItemBinding(
            view as RelativeLayout,
            rowLayout,
            iconView,
            subtitleText,
            titleText
        )
    }
}
