/*
 * Shows Payment icons in item_popup_payment rows with one selectable row, which gets a highlighted
 * background and a visible check image. A click sets selectedIndex, rebinds every row, then calls
 * the listener, so selectedIndex already equals the clicked position when the listener runs.
 */
package app.pay.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.dralavia.app.entity.Payment
import com.videochat.zokapro.R
import app.base.BaseRecyclerAdapter
import app.core.image.ImageLoader
import app.recycler.ViewHolder
import app.util.AppUtils

open class PopupPaymentAdapter(context: Context?) : BaseRecyclerAdapter<Payment>(context) {

    override fun getLayoutId(viewType: Int): Int = R.layout.item_popup_payment

    /**
     * Starts at 0, so the first row is highlighted until the user picks another.
     */
    var selectedIndex = 0

    override fun bindItem(holder: ViewHolder, position: Int) {
        val item = items[position]
        val iv = holder.findView<ImageView>(R.id.iv_payment_icon)
        val imgCheck = holder.findView<ImageView>(R.id.img_item_checked)
        val url = item.icon
        // The options are reset on each bind, and the null branch is taken only when
        // placeholderRes returns null.
        ImageLoader.options = AppUtils.placeholderRes(R.drawable.shape_placeholder)
        context?.let {
            iv?.apply {
                try {
                    if (ImageLoader.options == null) {
                        Glide.with(it).load(url)
                            .into(this)
                    } else {
                        Glide.with(it).load(url)
                            .apply(ImageLoader.options!!).into(this)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        if (selectedIndex == position) {
            holder.itemView.setBackgroundResource(R.drawable.shape_popup_item_payment_check)
            imgCheck.visibility = View.VISIBLE
        } else {
            // The background is cleared to null and the check image hidden, undoing any highlight
            // a recycled row had. GONE also frees the check image's space.
            holder.itemView.background = null
            imgCheck.visibility = View.GONE
        }
    }

    override fun onItemClick(position: Int, data: Payment?) {
        selectedIndex = position
        notifyDataSetChanged()
        listener?.onItemClick(position, data)
    }

}
