/*
 * On click, hides the popup's multiple view when present and reloads the products, the same steps
 * the dismiss listener takes.
 */
package app.pay

import android.view.View
import com.dralavia.app.purchase.CoinsPurchasePopup

class CoinsPopupRetryListener(private val popup: CoinsPurchasePopup) : View.OnClickListener {
    override fun onClick(v: View?) {
        val layout = popup.multipleView
        layout?.visibility = View.GONE
        popup.refreshProducts()
    }
}
