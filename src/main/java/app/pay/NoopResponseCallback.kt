/*
 * Subscriber whose success and failure handlers both ignore the reply.
 */
package app.pay

import com.library.common.http.BaseResponse
import app.network.BaseObserver

class NoopResponseCallback : BaseObserver<Any?>() {
    override fun onSuccess(o: BaseResponse<Any?>?) {}
    override fun onFailure(e: Throwable?) {}
}
