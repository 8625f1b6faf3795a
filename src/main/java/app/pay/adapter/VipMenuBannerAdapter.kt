/*
 * Feeds VipBannerDataBean pages to a com.youth.banner carousel, inflating banner_vip_menu and
 * wrapping it in VipMenuHolder. Each bind loads imageRes with Glide into the icon, resolves
 * intTitle and mTag as string resources for the two texts, and sets the row background from
 * imageResBg.
 */
package app.pay.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.dralavia.app.entity.VipBannerDataBean
import com.videochat.zokapro.R
import com.youth.banner.adapter.BannerAdapter

class VipMenuBannerAdapter(list: List<VipBannerDataBean>?, val context: Context) :
    BannerAdapter<VipBannerDataBean, VipMenuHolder>(list) {
    override fun onBindView(
        holder: VipMenuHolder?,
        bean: VipBannerDataBean?,
        position: Int,
        size: Int
    ) {
        val imageRes = bean?.imageRes
        // holder and bean are nullable here, so each access is null-safe. A null holder leaves the
        // page untouched.
        val imageViewTop = holder?.binding?.iconView
        if (context != null && imageViewTop != null) {
            try {
                Glide.with(context).load(imageRes).into(imageViewTop)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // intTitle fills subtitleText and mTag fills titleText. A null id sets the text to null,
        // which clears it.
        holder?.binding?.subtitleText?.text = (bean?.intTitle)?.let { context?.getString(it) }

        holder?.binding?.titleText?.text = (bean?.mTag)?.let { context?.getString(it) }


        // A null imageResBg clears the background, so a reused page does not keep its old one.
        holder?.binding?.rowLayout?.setBackgroundResource(bean?.imageResBg ?: 0)

    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): VipMenuHolder {
        // attachToRoot is false, so the view only takes layout params from parent and is added by
        // the banner later.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.banner_vip_menu, parent, false)
        return VipMenuHolder(view)
    }
}
