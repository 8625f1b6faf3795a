/*
 * Applies a product-list reply to a CoinsPurchasePopup. A successful reply with a non-empty list
 * fills the popup's products, adapter, payments and selection. An empty list switches the popup to
 * its empty state, and an unsuccessful reply or a failed request switches it to its error state.
 */
package app.pay

import com.library.common.http.BaseResponse
import com.dralavia.app.entity.ProductData
import com.dralavia.app.purchase.CoinsPurchasePopup
import app.network.BaseObserver

class CoinsPopupLoadCallback(
    private val coinsPurchasePopup: CoinsPurchasePopup
) : BaseObserver<ProductData?>() {
    override fun onSuccess(productDataBaseResponse: BaseResponse<ProductData?>?) {
        val productData = productDataBaseResponse?.data
        if (productDataBaseResponse!!.isSuccess && productData != null) {
            val products = productData.list
            if (products != null && !products.isEmpty()) {
                // The first product is marked checked and also stored as mSelectedProduct, so the
                // list highlight and the selection start in agreement. The adapter is refreshed
                // only if the popup already has one.
                coinsPurchasePopup.products = products
                coinsPurchasePopup.products[0].checked = true
                val adapter = coinsPurchasePopup.adapter
                adapter?.setNewData(coinsPurchasePopup.products)
                coinsPurchasePopup.payments = productData.payment
                coinsPurchasePopup.mSelectedProduct = products[0]
            } else {
                CoinsPurchasePopup.showState(
                    coinsPurchasePopup,
                    coinsPurchasePopup.emptyState
                )
            }
        } else {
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
