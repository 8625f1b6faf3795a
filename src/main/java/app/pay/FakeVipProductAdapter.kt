/*
 * Binds one product to a row of the fake VIP purchase list for BaseQuickAdapter. convert fills in
 * the name, the bonus coins, a cover image loaded with Glide, a discount badge, the price and the
 * unit. It then marks the row selected and colors the name and coin text purple or black according
 * to isChecked. The coin image and coin text are made visible in both bonus branches. The cover
 * load writes the shared ImageLoader.options before reading it back, so that static value is
 * replaced on every row bound with a cover.
 */
package app.pay

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.text.TextUtils
import app.core.image.ImageLoader
import app.util.AppUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dralavia.app.entity.Product
import com.videochat.zokapro.R
import android.graphics.drawable.Drawable

class FakeVipProductAdapter(mList: MutableList<Product>) :
    BaseQuickAdapter<Product, BaseViewHolder>(R.layout.item_vip_purchase_pop_fake, mList) {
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
            // A bonus of 50 gives the text "+ 50 coins"; with no bonus, the coin text is left as
            // it is and the name is shown alone.
            if (product.bonus > 0) {
                coinImg.visibility = View.VISIBLE
                productCoins.visibility = View.VISIBLE
                productCoins.text = "+ " + product.bonus + " coins"
                productName.setText(product.name.toString() + "")
            } else {
                coinImg.visibility = View.VISIBLE
                productCoins.visibility = View.VISIBLE
                productName.text = product.name
            }
            // A cover is loaded into the coin image only when the cover string is non-empty.
            if (!TextUtils.isEmpty(product.cover)) {
                val context = mContext
                val cover = product.cover
                val options = AppUtils.placeholderRes(R.drawable.shape_placeholder)
                ImageLoader.options = options
                if (context != null && coinImg != null) {
                    // Glide errors are caught and printed, so a bad cover does not stop the rest
                    // of the row from binding.
                    try {
                        if (options == null) {
                            Glide.with(context).load(cover).into(coinImg)
                        } else {
                            val builder: RequestBuilder<Drawable> = Glide.with(context).load(cover)
                            builder.apply(ImageLoader.options!!).into(coinImg)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // The discount here must be non-null. For "30%" the badge shows "30", the text before
            // the first percent sign. Without a percent sign the badge is hidden but keeps its
            // layout space.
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
            // The selected state and the text colors below are both set on each bind from
            // isChecked, so a reused row never keeps the previous product's look.
            itemview.setSelected(product.isChecked)
            if (product.isChecked) {
                AppUtils.setTextColorRes(mContext, R.color.purple1, productName)
                AppUtils.setTextColorRes(mContext, R.color.purple1, productCoins)
            } else {
                AppUtils.setTextColorRes(mContext, R.color.black1, productName)
                AppUtils.setTextColorRes(mContext, R.color.black1, productCoins)
            }
        }
    }
}
