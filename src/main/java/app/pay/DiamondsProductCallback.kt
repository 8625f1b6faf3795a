/*
 * Fills the diamonds activity's single offer panel from the first product in a loaded product
 * list, and hides the panel when the list is null or empty. It shows the product's name, diamonds,
 * price and discount. It restarts the countdown view from the remaining time that UserInfo holds
 * for the product's sign. It then wires the panel's click to a DiamondsPayClickListener bound to
 * that product. Every view is reached through the nullable binding, so a call made after the
 * binding is cleared changes nothing.
 */
package app.pay

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import com.dralavia.app.entity.ProductData
import com.dralavia.app.purchase.DiamondsActivity
import com.videochat.zokapro.R
import app.call.ProductCallback
import app.core.user.UserInfo

class DiamondsProductCallback(
    private val activity: DiamondsActivity
) : ProductCallback {

    override fun onProductLoaded(productData: ProductData) {
        if (productData == null) {
            activity.binding?.payLayout?.visibility = View.GONE
            return
        }

        val productList = productData.list
        if (productList == null || productList.isEmpty()) {
            activity.binding?.payLayout?.visibility = View.GONE
            return
        }

        activity.binding?.payLayout?.visibility = View.VISIBLE
        val productItem = productList[0]
        val discount = productItem.discount
        if (TextUtils.isEmpty(discount)) {
            activity.binding?.discountView?.visibility = View.GONE
        } else {
            // Spaces become line breaks so the discount text stacks vertically, for example "30%
            // OFF" shows on two lines.
            activity.binding?.discountView?.text = discount!!.replace(" ", "\n")
        }

        activity.binding?.nameView?.text = productItem.name
        activity.binding?.diamondsView?.text = productItem.diamonds.toString()
        activity.binding?.priceView?.text = productItem.display_unit + productItem.display_price

        val selectedItemSign = productItem.sign // 商品标识
        // The old timer is cancelled first so that a countdown from an earlier load stops, whether
        // or not this product starts a new one.
        activity.binding?.countDownView?.cancelTimer()

        // 获取剩余时间
        val remainingTime = UserInfo.getInstance().getCountTime(selectedItemSign)
        // A remaining time of zero or less hides the countdown instead of starting it.
        if (remainingTime > 0) {
            activity.binding?.countDownView?.visibility = View.VISIBLE
            activity.binding?.countDownView?.setTextSize(15f)
            activity.binding?.countDownView?.setTextColonSize(26f)
            activity.binding?.countDownView?.adjustColonMargins()
            activity.binding?.countDownView?.setTextBg(R.drawable.shape_new_pack02_time_bg)
            activity.binding?.countDownView?.setTextColonColor(Color.parseColor("#FFB411"))
            activity.binding?.countDownView?.setTextColor(Color.parseColor("#FFFFFF"))

            activity.binding?.countDownView?.startTimer(remainingTime, 1000)
        } else {
            activity.binding?.countDownView?.visibility = View.GONE
        }

        // The listener is replaced on each load, so a tap pays for the product shown now.
        activity.binding?.payLayout?.setOnClickListener(
            DiamondsPayClickListener(activity, productItem))
    }

    override fun onEmpty() {
        // 空实现
    }
}
