/*
 * On a good answer it replaces the product list, stores the payment methods and marks the product
 * at VipPurchageActivity.initialPosition as chosen before redrawing. Either outcome closes the
 * loading dialog.
 */
package app.pay

import app.core.LoadingDialogHelper
import app.network.BaseObserver
import com.dralavia.app.entity.ProductData
import com.dralavia.app.purchase.VipPurchageActivity
import com.library.common.http.BaseResponse

/** Fills the VIP store with its products and payment methods; the first product is chosen. */
class ProductListCallback(private val activity: VipPurchageActivity) : BaseObserver<ProductData?>() {
    override fun onSuccess(response: BaseResponse<ProductData?>?) {
        LoadingDialogHelper.dismissDialog()
        val data = response?.data
        // A failed or empty answer leaves the previous products and selection untouched.
        if (response?.isSuccess != true || data?.list.isNullOrEmpty()) return
        activity.products.clear()
        activity.products.addAll(data!!.list)
        activity.payments = data.payment
        activity.products.forEach { it.checked = false }
        // Only one product ends up checked. initialPosition must be below the list size; for
        // example, 0 needs at least one product.
        activity.products[VipPurchageActivity.initialPosition].checked = true
        activity.selectedPosition = VipPurchageActivity.initialPosition
        activity.selectedProduct = activity.products[VipPurchageActivity.initialPosition]
        activity.priceAdapter?.notifyDataSetChanged()
    }

    override fun onFailure(e: Throwable?) {
        LoadingDialogHelper.dismissDialog()
    }
}
