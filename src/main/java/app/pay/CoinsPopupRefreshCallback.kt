/*
 * Handles a product-list reply for a CoinsPurchasePopup. A successful reply with a non-empty list
 * becomes the popup's product list, with its first entry checked and selected and its payments
 * stored. Anything else shows the popup's empty or error state.
 */
package app.pay

import com.library.common.http.BaseResponse
import com.dralavia.app.entity.ProductData
import com.dralavia.app.purchase.CoinsPurchasePopup
import app.network.BaseObserver

class CoinsPopupRefreshCallback(
    private val coinsPurchasePopup: CoinsPurchasePopup
) : BaseObserver<ProductData?>() {
    override fun onSuccess(productDataBaseResponse: BaseResponse<ProductData?>?) {
        val productData = productDataBaseResponse?.data
        if (productDataBaseResponse!!.isSuccess && productData != null) {
            val productList = productData.list
            // Only a non-null, non-empty list reaches the assignments, so index 0 below always
            // exists. A null or empty list shows emptyState rather than errorState.
            if (productList != null && !productList.isEmpty()) {
                coinsPurchasePopup.products = productList!!
                coinsPurchasePopup.products[0].checked = true
                val adapter = coinsPurchasePopup.adapter
                adapter?.setNewData(coinsPurchasePopup.products)
                coinsPurchasePopup.payments = productData.payment
                coinsPurchasePopup.mSelectedProduct = productList!![0]
            } else {
                CoinsPurchasePopup.showState(
                    coinsPurchasePopup,
                    coinsPurchasePopup.emptyState
                )
            }
        } else {
            // A reply that is not successful or carries no data shows errorState, the same as a
            // failed request in onFailure.
            CoinsPurchasePopup.showState(
                coinsPurchasePopup,
                coinsPurchasePopup.errorState
            )
        }
    }

    override fun onFailure(e: Throwable?) {
        CoinsPurchasePopup.showState(coinsPurchasePopup, coinsPurchasePopup.errorState)
    }
}
