/*
 * Lists new anchors with an avatar, a nickname, a sub-line showing country name or country code,
 * and an age computed from the birthday by Analytics.getAge. Before each avatar load, placeholder
 * options are put into the shared ImageLoader.options field, and the Glide request then reads them
 * back. Clicks go to the base adapter's listener, if one is set.
 */
package app.discover.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.dralavia.app.entity.AnchorBean
import com.videochat.zokapro.R

import app.bootstrap.Analytics
import app.base.BaseRecyclerAdapter
import app.core.image.ImageLoader
import app.recycler.ViewHolder
import app.util.AppUtils


class NewUserAdapter(context: Context?) : BaseRecyclerAdapter<AnchorBean>(context) {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_new_user_anchor_list
    }

    override fun bindItem(viewHolder: ViewHolder, position: Int) {
        val ivAavatar = viewHolder.getView(R.id.iv_avatar) as ImageView
        val tvNickname = viewHolder.getView(R.id.tv_name) as TextView
        val tvCountryName = viewHolder.getView(R.id.tv_sub_name) as TextView
        val tvAge = viewHolder.getView(R.id.tv_age) as TextView

        val item = items[position]

        tvNickname.text = item.nickname
        // The sub-line shows country_code whenever location is null or its country_name is empty.
        // For example, a location with country_name "" still shows the code.
        if (item.location != null) {
            if (!TextUtils.isEmpty(item.location?.country_name)) {
                tvCountryName.text = item.location?.country_name
            } else {
                tvCountryName.text = item.country_code
            }
        } else {
            tvCountryName.text = item.country_code
        }
        tvAge.text = Analytics.getAge(item.birthday)

        val context = this.context
        val avatar = item.avatar
        // The options are written to the shared field right before the load, so whatever another
        // adapter left there is replaced for this avatar.
        ImageLoader.options = AppUtils.placeholderRes(R.drawable.shape_placeholder)
        if (context != null && ivAavatar != null) {
            try {
                if (ImageLoader.options == null) {
                    Glide.with(context).load(avatar).into(ivAavatar)
                } else {
                    val builder: RequestBuilder<Drawable> = Glide.with(context).load(avatar)
                    builder.apply(ImageLoader.options!!).into(ivAavatar)
                }
            } catch (e: Exception) {
                // A Glide failure is only printed, so the avatar keeps its previous image.
                e.printStackTrace()
            }
        }

    }

    override fun onItemClick(position: Int, anchorBean: AnchorBean) {
        // With no listener set, the click is ignored.
        listener?.onItemClick(position, anchorBean)
    }

}
