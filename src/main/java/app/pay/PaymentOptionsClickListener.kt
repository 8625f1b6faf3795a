package app.pay

import android.view.View
import com.dralavia.app.purchase.VipPurchageActivity

/** The toolbar's back: the same as the back key, which asks before leaving the store. */
class PaymentOptionsClickListener(private val activity: VipPurchageActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
