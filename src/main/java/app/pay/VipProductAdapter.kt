/*
 * Binds one product to a row of the VIP purchase list. convert shows bonus coins only for a
 * positive bonus, turns a percent discount into a badge number, fills in the price and unit, and
 * marks the row selected. A checked row draws its name, price, unit and coin text in white, and
 * any other row draws them in black.
 */
package app.pay

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.util.AppUtils
import com.dralavia.app.entity.Product
import com.videochat.zokapro.R

class VipProductAdapter(mList: MutableList<Product>) :
    BaseQuickAdapter<Product, BaseViewHolder>(R.layout.item_vip_purchase_pop, mList) {
    protected override fun convert(helper: BaseViewHolder, product: Product?) {
        var discount: String?
        val productName = helper.getView<TextView>(R.id.tv_product_name)
        val price = helper.getView<TextView>(R.id.tv_price)
        val unit = helper.getView<TextView>(R.id.tv_unite)
        val coinImg = helper.getView<ImageView>(R.id.iv_coin_img)
        val productCoins = helper.getView<TextView>(R.id.tv_product_coins)
        val discountLayout = helper.getView<LinearLayout>(R.id.ll_discount)
        val discountText = helper.getView<TextView>(R.id.tv_discount)
        val itemview = helper.itemView
        product?.let {
            // A bonus of 50 shows "50" beside the coin image and adds a trailing " +" to the name.
            // A zero or negative bonus hides both views but keeps their space.
            if (product.bonus > 0) {
                coinImg.visibility = View.VISIBLE
                productCoins.visibility = View.VISIBLE
                productCoins.setText(product.bonus.toString() + "")
                productName.setText(product.name + " +")
            } else {
                coinImg.visibility = View.INVISIBLE
                productCoins.visibility = View.INVISIBLE
                productName.setText(product.name)
            }
            // Same discount rule as the fake list: "15%" leaves "15" in the badge, and text
            // without a percent sign hides the badge.
            if (product.discount!!.contains("%")) {
                discountLayout.visibility = View.VISIBLE
                discount = product.discount!!
                discount = discount.substring(0, product.discount!!.indexOf("%"))
                discountText.setText(discount)
            } else {
                discountLayout.visibility = View.INVISIBLE
            }
            price.setText(product.display_price)
            unit.setText(product.display_unit)
            itemview.setSelected(product.isChecked)
            // All four colors are set on every bind in both branches, since rows are reused and
            // would otherwise keep the last product's colors.
            if (product.isChecked) {
                AppUtils.setTextColorRes(mContext, R.color.white, productName)
                AppUtils.setTextColorRes(mContext, R.color.white, price)
                AppUtils.setTextColorRes(mContext, R.color.white, unit)
                AppUtils.setTextColorRes(mContext, R.color.white, productCoins)
            } else {
                AppUtils.setTextColorRes(mContext, R.color.black1, productName)
                AppUtils.setTextColorRes(mContext, R.color.black1, price)
                AppUtils.setTextColorRes(mContext, R.color.black1, unit)
                AppUtils.setTextColorRes(mContext, R.color.black1, productCoins)
            }
        }
    }
}
