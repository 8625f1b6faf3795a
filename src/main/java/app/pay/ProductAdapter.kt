/*
 * Binds each Product to an item_vip_purchase row in a BaseQuickAdapter list. For every row it sets
 * the name, bonus coins, discount badge, price and unit. The product's isChecked flag marks the
 * row selected and colours its text white or black1. Rows are recycled, so each branch sets
 * visibility and colour in both directions rather than relying on layout defaults.
 */
package app.pay

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.AppUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dralavia.app.entity.Product
import com.videochat.zokapro.R

class ProductAdapter(mList: List<Product>) :
    BaseQuickAdapter<Product, BaseViewHolder>(R.layout.item_vip_purchase, mList) {

    /**
     * 核心转换方法，用于绑定数据到列表项的 View 上
     */
    override fun convert(holder: BaseViewHolder, item: Product?) {
        val product = item

        // 1. View 绑定
        val tvNameView = holder.getView<TextView>(R.id.tv_product_name)
        val tvPriceView = holder.getView<TextView>(R.id.tv_price)
        val tvCoinView = holder.getView<TextView>(R.id.tv_coins)
        val tvUnitView = holder.getView<TextView>(R.id.tv_unite)
        val ivCoinIconView = holder.getView<ImageView>(R.id.iv_coin)
        val clItemView = holder.getView<ConstraintLayout>(R.id.itemview)
        val llDiscountLayout = holder.getView<LinearLayout>(R.id.ll_discount)
        val tvDiscountValue = holder.getView<TextView>(R.id.tv_discount)

        // 2. 设置选中状态
        clItemView.isSelected = product?.isChecked!!

        // 3. 设置名称和赠送信息
        tvNameView.text = product?.name.toString()

        // With a positive bonus the name gets a trailing plus and the coin count and icon appear.
        // Otherwise they become INVISIBLE and still keep their space, so the row layout does not
        // shift.
        if (product!!.bonus > 0) {
            tvNameView.text = "${product.name}+"
            tvCoinView.visibility = View.VISIBLE
            ivCoinIconView.visibility = View.VISIBLE
            tvCoinView.text = product.bonus.toString()
        } else {
            tvNameView.text = product.name
            tvCoinView.visibility = View.INVISIBLE
            ivCoinIconView.visibility = View.INVISIBLE
        }

        // 4. 设置折扣信息
        val discountStr = product.discount!!
        if (discountStr.contains("%")) {
            llDiscountLayout.visibility = View.VISIBLE
            // Only the text before the first percent sign is kept, so "15% OFF" shows 15.
            val index = discountStr.indexOf("%")
            tvDiscountValue.text = discountStr.substring(0, index)
        } else {
            llDiscountLayout.visibility = View.INVISIBLE
        }

        // 5. 设置价格和单位
        tvPriceView.text = product.display_price
        tvUnitView.text = product.display_unit

        // 6. 根据选中状态设置文本颜色
        if (product.isChecked) {
            AppUtils.setTextColorRes(mContext, R.color.white, tvNameView)
            AppUtils.setTextColorRes(mContext, R.color.white, tvCoinView)
            AppUtils.setTextColorRes(mContext, R.color.white, tvUnitView)
            AppUtils.setTextColorRes(mContext, R.color.white, tvPriceView)
        } else {
            AppUtils.setTextColorRes(mContext, R.color.black1, tvNameView)
            AppUtils.setTextColorRes(mContext, R.color.black1, tvCoinView)
            AppUtils.setTextColorRes(mContext, R.color.black1, tvUnitView)
            AppUtils.setTextColorRes(mContext, R.color.black1, tvPriceView)
        }
    }
}
