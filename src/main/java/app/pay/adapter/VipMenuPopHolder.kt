/*
 * Holds a BannerBinding bound once to a banner_vip_menu_pop page, which VipPopBannerAdapter reads
 * on each bind.
 */
package app.pay.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BannerBinding

class VipMenuPopHolder(view: View) : RecyclerView.ViewHolder(view) {
    val binding = BannerBinding.bind(view)
}
