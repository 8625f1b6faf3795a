/*
 * Maps adapter positions onto the anchor list around an optional banner row, whose image and tap
 * come from the first ad only. Each bind resets the row's shimmer and click listeners, so recycled
 * rows keep no stale state.
 */
package app.discover.ui

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.base.BaseRecyclerAdapter
import app.bootstrap.Analytics
import app.core.image.ImageLoader
import app.recycler.ViewHolder
import com.dralavia.app.entity.AdsBean
import com.dralavia.app.entity.AnchorBean
import com.library.common.view.shimmer.ShimmerLayout
import com.videochat.zokapro.R

/**
 * The home grid of anchors, two to a row. With ads set, a banner row takes position 2, the
 * header position that BannerAdsCallback gives the span lookup. Only the anchor at
 * selectedPosition shimmers. A row opens the anchor's profile; its call button starts a call.
 */
class AnchorListAdapter(context: Context?, val source: String) : BaseRecyclerAdapter<AnchorBean>(context) {
    var selectedPosition = -1
    var ads: List<AdsBean>? = null

    /**
     * The banner needs at least two anchors ahead of it. With one anchor there is no banner row
     * and no shift.
     */
    private fun hasBanner() = !ads.isNullOrEmpty() && items.size >= BANNER_POSITION

    /**
     * One extra row for the banner; for example, 5 anchors with ads give 6 rows.
     */
    override fun getItemCount(): Int = items.size + if (hasBanner()) 1 else 0

    override fun getItemViewType(position: Int): Int =
        if (hasBanner() && position == BANNER_POSITION) TYPE_BANNER else TYPE_ANCHOR

    override fun getLayoutId(viewType: Int): Int =
        if (viewType == TYPE_BANNER) R.layout.item_anchor_banner else R.layout.item_anchor_list

    override fun bindItem(holder: ViewHolder, position: Int) {
        if (getItemViewType(position) == TYPE_BANNER) {
            // ads is non-empty here, since the banner type is only returned while hasBanner holds.
            val ad = ads!![0]
            ImageLoader.loadWithOptionsId(context, ad.wide_pic, holder.findView(R.id.iv_banner), R.drawable.shape_placeholder)
            holder.itemView.setOnClickListener { Analytics.openAd(context, ad) }
            return
        }
        // Rows after the banner shift by one: with the banner at 2, position 3 reads items[2],
        // while positions 0 and 1 read directly.
        val anchor = items[if (hasBanner() && position > BANNER_POSITION) position - 1 else position]
        // A null cover falls back to the avatar.
        ImageLoader.loadWithOptionsId(context, anchor.cover ?: anchor.avatar, holder.findView(R.id.iv_avatar), R.drawable.shape_placeholder)
        ImageLoader.loadWithOptionsId(context, anchor.country_icon, holder.findView(R.id.iv_country), R.drawable.shape_placeholder)
        holder.findView<TextView>(R.id.tv_name).text = anchor.nickname
        holder.findView<TextView>(R.id.tv_price).text = context.getString(R.string.call_price, anchor.price)
        holder.findView<ImageView>(R.id.iv_online_status).visibility = if (anchor.online == 1) View.VISIBLE else View.GONE
        holder.findView<View>(R.id.ll_video_call).setOnClickListener(AnchorItemClickListener(this, anchor))
        holder.itemView.setOnClickListener { Analytics.openProfile(context, anchor.id, "profile_list", false) }
        val shimmer = holder.findView<ShimmerLayout>(R.id.shimmer_layout)
        // Both branches run so that a recycled row stops shimmering. selectedPosition is an
        // adapter position, which counts the banner row.
        if (position == selectedPosition) shimmer.startShimmerAnimation() else shimmer.stopShimmerAnimation()
    }

    companion object {
        const val BANNER_POSITION = 2
        const val TYPE_ANCHOR = 0
        const val TYPE_BANNER = 1
    }
}
