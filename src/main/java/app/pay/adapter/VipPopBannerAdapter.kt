/*
 * Works like VipMenuBannerAdapter but inflates banner_vip_menu_pop into VipMenuPopHolder. It loads
 * imageRes with Glide, resolves string resource ids for the texts, and sets the page background
 * from imageResBg.
 */
package app.pay.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.dralavia.app.entity.VipBannerDataBean
import com.videochat.zokapro.R
import com.youth.banner.adapter.BannerAdapter

class VipPopBannerAdapter(list: List<VipBannerDataBean>?, val context: Context) :
    BannerAdapter<VipBannerDataBean, VipMenuPopHolder>(list) {
    override fun onBindView(
        holder: VipMenuPopHolder?,
        bean: VipBannerDataBean?,
        position: Int,
        size: Int
    ) {
        val imageRes = bean?.imageRes
        // A null holder or a missing topPic skips the image load. The text and background lines
        // stay null-safe on their own.
        val imageViewTop = holder?.binding?.topPic
        if (context != null && imageViewTop != null) {
            try {
                Glide.with(context).load(imageRes).into(imageViewTop)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Here intTitle fills title and mTag fills introduction, the reverse of the menu adapter's
        // mapping. A null id clears the text.
        holder?.binding?.title?.text = (bean?.intTitle)?.let { context?.getString(it) }
        holder?.binding?.introduction?.text = (bean?.mTag)?.let { context?.getString(it) }
        // A null imageResBg clears the background, so a reused page does not keep its previous one.
        holder?.binding?.bannerLayout?.setBackgroundResource(bean?.imageResBg ?: 0)

    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): VipMenuPopHolder {
        // The view is inflated with attachToRoot false, so the banner adds the page itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.banner_vip_menu_pop, parent, false)
        return VipMenuPopHolder(view)
    }
}
