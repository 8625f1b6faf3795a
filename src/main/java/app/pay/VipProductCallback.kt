/*
 * Writes a successful, non-empty product reply into a VipPayDialog. The first product is checked
 * and selected, the adapter gets the new list, and payments are stored. Empty lists and
 * unsuccessful replies leave the dialog unchanged, and a failure only prints its stack trace.
 */
package app.pay

import com.library.common.http.BaseResponse
import com.dralavia.app.entity.ProductData
import app.network.BaseObserver

class VipProductCallback(private val dialog: VipPayDialog) :
    BaseObserver<ProductData?>() {
    override fun onSuccess(productDataBaseResponse: BaseResponse<ProductData?>?) {
        val productData = productDataBaseResponse?.data
        if (productDataBaseResponse!!.isSuccess && productData != null) {
            val products = productData.list
            if (products != null && !products.isEmpty()) {
                dialog.products = products
                // Both branches run the same steps, so a list of one, two or more products is
                // handled alike.
                if (dialog.products.size > 2) {// ，默认选第一
                    dialog.products[0].checked = true

                    val adapter: FakeVipProductAdapter? = dialog.adapter
                    adapter?.setNewData(dialog.products)
                    dialog.payments = productData.payment
                    dialog.mSelectedProduct = products[0]
                } else {
                    dialog.products[0].checked = true
                    val adapter: FakeVipProductAdapter? = dialog.adapter
                    adapter?.setNewData(dialog.products)
                    dialog.payments = productData.payment
                    dialog.mSelectedProduct = products[0]
                }
            }
        }
    }

    override fun onFailure(e: Throwable?) {
        e?.printStackTrace()
    }
}
