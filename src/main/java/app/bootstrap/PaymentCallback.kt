/*
 * An observer whose success and failure callbacks both ignore their input.
 */
package app.bootstrap

import app.network.BaseObserver
import com.library.common.http.BaseResponse

class PaymentCallback : BaseObserver<Any>() {
    override fun onSuccess(response: BaseResponse<Any>?) {

    }

    override fun onFailure(e: Throwable?) {

    }
}
