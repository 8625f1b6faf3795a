/*
 * Shows Payment choices in item_normal_payment rows, each with an icon, a name and a checked or
 * unchecked marker, and tracks one selected row. A click stores its position in selectedIndex,
 * rebinds all rows so the marker moves, then notifies the listener.
 */
package app.pay.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.dralavia.app.entity.Payment
import com.videochat.zokapro.R
import app.base.BaseRecyclerAdapter
import app.core.image.ImageLoader
import app.recycler.ViewHolder
import app.util.AppUtils

open class NormalPaymentAdapter(context: Context?) : BaseRecyclerAdapter<Payment>(context) {

    override fun getLayoutId(viewType: Int): Int = R.layout.item_normal_payment

    /**
     * Position of the checked row. It starts at 0, so the first row shows as checked before any
     * click. A value past the end of the list checks no row.
     */
    var selectedIndex = 0

    override fun bindItem(holder: ViewHolder, position: Int) {
        val item = items[position]
        val iv = holder.findView<ImageView>(R.id.iv_payment_icon)
        val chkState = holder.findView<ImageView>(R.id.iv_checked)
        val tvName = holder.findView<TextView>(R.id.payment_name_tv)
        val url = item.icon
        // The options are set again on each bind. The null branch below runs only if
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
        tvName.text = item.name
        // Each bind sets one of the two drawables, so a recycled row never keeps a stale marker.
        if (selectedIndex == position) {
            chkState.setBackgroundResource(R.drawable.icon_state_checked)
        } else {
            chkState.setBackgroundResource(R.drawable.icon_state_uncheck)
        }
    }

    override fun onItemClick(position: Int, data: Payment?) {
        selectedIndex = position
        // Rebinding every row clears the old marker as well as drawing the new one.
        notifyDataSetChanged()
        listener?.onItemClick(position, data)
    }

}
