/*
 * Receives loaded product data for DiamondsActivity and closes the loading dialog. With a
 * non-empty list it appends the products to the activity's adapter, hides the empty layout and
 * builds the payment list. Otherwise it shows the empty layout and empty state, while onEmpty
 * shows the error state instead.
 */
package app.pay

import android.content.Intent
import android.net.Uri
import android.view.View
import com.dralavia.app.entity.ProductData
import com.dralavia.app.purchase.DiamondsActivity
import app.core.LoadingDialogHelper
import app.call.ProductCallback

class DiamondsViewCallback(private val activity: DiamondsActivity) : ProductCallback {
    override fun onProductLoaded(productData: ProductData) {
        LoadingDialogHelper.dismissDialog()
        if (productData.list != null && productData.list.size > 0) {
            if (activity.productAdapter != null) {
                activity.productAdapter!!.addAll(productData.list)
            }
            if (activity.binding != null) activity.binding!!.emptyLayout.setVisibility(
                View.GONE
            )
            if (productData.payment != null && productData.payment.size != 0) {
                // payments is replaced with a fresh list on each load. It is then filled in reply
                // order with every payment except those with settle_style 6 that no installed app
                // can open.
                activity.payments = ArrayList()
                for (payment in productData.payment) {
                    if (payment.settle_style == 6) {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("upi://pay"))

                        // 解析器， 此处采用系统的PackageManager，判断机子上是否安装有能处理该意图的应用程序
                        // 如果有，则返回这个应用程序的信息，如果没有则返回null
                        val resolveInfo =
                            intent.resolveActivity(activity.packageManager)
                        // resolveActivity returns null when no installed activity handles the
                        // intent, and continue then drops only this payment.
                        if (resolveInfo == null) continue
                    }
                    activity.payments?.add(payment)
                }
            }
        } else {
            if (activity.binding != null) activity.binding!!.emptyLayout.setVisibility(
                View.VISIBLE
            )
            activity.showStateView(activity.emptyType)
        }
    }

    override fun onEmpty() {
        LoadingDialogHelper.dismissDialog()
        activity.showStateView(activity.errorType)
    }

}
