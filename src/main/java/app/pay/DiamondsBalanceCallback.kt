/*
 * Writes the account's diamond count into the DiamondsActivity balance text when the reply
 * succeeds and the activity still has a binding. Failures leave the shown value unchanged.
 */
package app.pay

import com.library.common.http.BaseResponse
import com.dralavia.app.entity.AccountData
import com.dralavia.app.purchase.DiamondsActivity
import app.network.BaseObserver

class DiamondsBalanceCallback(private val activity: DiamondsActivity) :
    BaseObserver<AccountData?>() {
    override fun onSuccess(accountDataBaseResponse: BaseResponse<AccountData?>?) {
        val data = accountDataBaseResponse?.data
        if (accountDataBaseResponse!!.isSuccess && data != null && activity.binding != null) {
            activity.binding!!.tvDiamonds.setText(data.diamonds.toString() + "")
        }
    }

    override fun onFailure(e: Throwable?) {}
}
