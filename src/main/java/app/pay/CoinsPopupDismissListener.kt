/*
 * Hides the popup's multiple view on click, if there is one, and then asks the popup to reload its
 * products.
 */
package app.pay

import android.view.View
import com.dralavia.app.purchase.CoinsPurchasePopup

class CoinsPopupDismissListener(private val popup: CoinsPurchasePopup) : View.OnClickListener {
    override fun onClick(v: View?) {
        val layout = popup.multipleView
        layout?.visibility = View.GONE
        popup.refreshProducts()
    }
}
