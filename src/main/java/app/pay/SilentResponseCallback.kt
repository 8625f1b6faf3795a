/*
 * Observer that ignores both the response and any error it receives.
 */
package app.pay

import com.library.common.http.BaseResponse
import app.network.BaseObserver

class SilentResponseCallback : BaseObserver<Any?>() {
    override fun onSuccess(o: BaseResponse<Any?>?) {}
    override fun onFailure(e: Throwable?) {}
}
