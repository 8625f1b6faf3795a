/*
 * Starts the payment screen for one product from the diamonds activity, using the activity's
 * payment list and source.
 */
package app.pay

import android.view.View
import com.dralavia.app.entity.Product
import com.dralavia.app.purchase.DiamondsActivity
import com.dralavia.app.purchase.PaymentActivity

class DiamondsPayClickListener(private val activity: DiamondsActivity, private val product: Product) : View.OnClickListener {
    override fun onClick(v: View?) {
        // payType is set before the call, so 2 is the value PaymentActivity receives; it stays set
        // even when payments is null.
        activity.payType = 2
        // With no payment list loaded, the click does nothing more.
        activity.payments?.let {
            PaymentActivity.start(
                activity,
                product,
                it,
                activity.payType,
                false,
                activity.source
            )
        }
    }
}
