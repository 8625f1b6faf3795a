/*
 * Handles the server's answer to a payment check for a PaymentActivity, always closing the loading
 * dialog first. On failure it shows a PayStatusDialog with payResult 0. A successful response
 * instead posts an EventBus IntBox chosen by the activity's product type, records the purchase
 * with AnalyticsTracker, and then shows the dialog with payResult 1. Both dialogs carry the
 * activity's order number as prepareOrder.
 */
package app.pay

import android.os.Bundle
import com.library.common.http.BaseResponse
import com.dralavia.app.entity.PayResult
import com.dralavia.app.purchase.PaymentActivity
import app.core.LoadingDialogHelper
import app.network.BaseObserver
import app.pay.dialog.PayStatusDialog
import app.ui.common.IntBox
import app.user.blacklist.AnalyticsTracker
import org.greenrobot.eventbus.EventBus

open class PayResultCallback(private val activity: PaymentActivity) : BaseObserver<PayResult>() {
    override fun onFailure(e: Throwable?) {
        LoadingDialogHelper.dismissDialog()

        // ---------- 显示支付失败弹窗 ----------
        val orderNo = activity.orderNo
        val dialog = PayStatusDialog()

        val args = Bundle()
        args.putInt("payResult", 0) // 0 = 失败
        args.putString("prepareOrder", orderNo)
        dialog.showInManager(activity, args)
    }

    override fun onSuccess(response: BaseResponse<PayResult>?) {
        LoadingDialogHelper.dismissDialog()
        // A response whose isSuccess is false shows no dialog at all, and a null response throws
        // here.
        if (response!!.isSuccess) {
            var purchaseType: String?

            if (activity.productType == 1) { // DIAMOND
                EventBus.getDefault().post(IntBox(9001))
                purchaseType = "diamonds"
            } else { // NEW_USER_PKG
                EventBus.getDefault().post(IntBox(9003))
                purchaseType = "new_user_pkg"
            }

            AnalyticsTracker.getInstance().trackPurchase(purchaseType, response.data)


            // ---------- 显示支付成功弹窗 ----------
            val orderNo = activity.orderNo
            val dialog = PayStatusDialog()

            val args = Bundle()
            args.putInt("payResult", 1) // 1 = 成功
            args.putString("prepareOrder", orderNo)

            dialog.showInManager(activity, args)
        }
    }
}
