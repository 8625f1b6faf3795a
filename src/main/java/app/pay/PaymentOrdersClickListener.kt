/*
 * A single shared click listener that opens the payment orders web page in WebActivity, with the
 * current user's token added to the query; both flags passed are false.
 */
package app.pay

import android.view.View
import app.core.user.UserInfo
import com.dralavia.app.login.WebActivity

object PaymentOrdersClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        WebActivity.startWithOptions(
            v.context,
            "https://api.service.example/v1/payment/orders?app_id=YOUR_APP_ID&app_key=YOUR_APP_KEY&token=" + UserInfo.getInstance().token,
            false,
            false
        )
    }
}
