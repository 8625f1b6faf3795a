/*
 * Binds Product items into item_diamonds_list rows. Each row shows a cover image loaded with
 * Glide, the name, a price made from unit and amount, an optional discount label and an optional
 * VIP-days label. Clicks go unchanged to the listener held by BaseRecyclerAdapter, and no
 * selection is kept.
 */
package app.pay.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.dralavia.app.entity.Product
import com.videochat.zokapro.R
import app.base.BaseRecyclerAdapter
import app.core.image.ImageLoader
import app.recycler.ViewHolder
import app.util.AppUtils

open class DiamondsListAdapter(context: Context?) : BaseRecyclerAdapter<Product>(context) {

    override fun getLayoutId(viewType: Int): Int = R.layout.item_diamonds_list

    override fun bindItem(holder: ViewHolder, position: Int) {
        val item = items[position]

        val iv = holder.findView<ImageView>(R.id.iv_diamonds_logo)
        val tvDisplayNum = holder.findView<TextView>(R.id.tv_diamonds_num)
        val tvDisplayPrice = holder.findView<TextView>(R.id.tv_diamonds_price)
        val tvDiscount = holder.findView<TextView>(R.id.tv_diamonds_discount)
        val tvVip =holder.findView<TextView>(R.id.tv_extra_vip)

        val url = item.cover
        // ImageLoader.options is shared state and is reset on every bind before the Glide call
        // reads it. The plain load below is used only when AppUtils.placeholderRes returns null.
        ImageLoader.options = AppUtils.placeholderRes(R.drawable.shape_placeholder)
        // With a null context nothing is loaded, and the image view keeps whatever it was last
        // given.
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
        tvDisplayNum.text = item.name
        // The unit comes first with no separator, so unit "$" and price "4.99" give "$4.99".
        tvDisplayPrice.text = String.format("%s%s", item.display_unit, item.display_price)

        val discount = item.discount
        if (!TextUtils.isEmpty(discount)) {
            tvDiscount.visibility = View.VISIBLE
            tvDiscount.text = discount
        } else {
            // INVISIBLE keeps the label's space in the layout, so rows with and without a discount
            // keep the same shape.
            tvDiscount.visibility = View.INVISIBLE
        }

        if (item.days > 0) {
            tvVip.visibility = View.VISIBLE
            val days = item.days
            var givenVip = ""
            // VIP time given with the product, in years, months or days
            try {
                // For example, 730 gives "2 Year VIP" and 90 gives "3 Month VIP". 400 is not a
                // multiple of 365, so it gives "400 Day VIP". Any value of 36500 or more gives
                // "ALife VIP".
                givenVip = when {
                    days >= 36500 -> "ALife VIP"
                    days >= 365 && days % 365 == 0 -> "${days / 365} Year VIP"
                    days >= 30 && days < 365 && days % 30 == 0 -> "${days / 30} Month VIP"
                    else -> "$days Day VIP"
                }
            } catch (e: Exception) {
            }
            // If the when block threw, givenVip stays empty and the label shows only " + ".
            tvVip.text = " + "+ givenVip
        } else {
            tvVip.visibility = View.INVISIBLE
        }
    }

    override fun onItemClick(position: Int, data: Product?) {
        listener?.onItemClick(position, data)
    }

}
