/*
 * Feeds ad entries into a banner carousel. Each page inflates the banner ad item layout, loads the
 * ad's wide picture into its top image with Glide, and makes the page's layout open an
 * AdClickListener built from this adapter and that ad.
 */
package app.chat.message2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.dralavia.app.entity.AdsBean
import com.videochat.zokapro.R
import com.youth.banner.adapter.BannerAdapter
import app.core.image.ImageLoader

class AdBannerAdapter(
    datas: List<AdsBean>?,
    val context: Context,
) : BannerAdapter<AdsBean, ConversationViewHolder>(datas) {
    override fun onBindView(
        holder: ConversationViewHolder?,
        data: AdsBean?,
        position: Int,
        size: Int,
    ) {
        val imageUrl = data?.wide_pic
        val imageView = holder?.binding?.topPic
        // Resets the shared ImageLoader options that other adapters set before their own loads.
        ImageLoader.options = null
        if (imageView != null) {
            try {
                Glide.with(context).load(imageUrl).into(imageView)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val layout = holder?.binding?.bannerLayout
        layout?.setOnClickListener(AdClickListener(this, data))
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ConversationViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.banner_ad_item_layout, parent, false)
        return ConversationViewHolder(view)
    }
}
