package app.pay

import android.view.View
import app.core.toast.ToastUtils
import com.dralavia.app.purchase.PaymentActivity
import com.dralavia.app.purchase.VipPurchageActivity
import com.videochat.zokapro.R

/** Activate: pays for the chosen VIP product with the payment methods its list came with. */
class PaymentClickListener(private val activity: VipPurchageActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val product = activity.selectedProduct
        val payments = activity.payments
        if (product == null || payments.isNullOrEmpty()) {
            ToastUtils.getInstance().showText(R.string.net_error)
            return
        }
        PaymentActivity.start(activity, product, payments, 1, true, activity.source ?: "")
    }
}
