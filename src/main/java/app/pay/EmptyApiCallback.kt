/*
 * Ignores both outcomes of a request, for calls whose result needs no handling.
 */
package app.pay

import app.network.BaseObserver
import com.library.common.http.BaseResponse

/**
 * 空的 API 回调实现。
 */
class EmptyApiCallback : BaseObserver<Any>() {
    override fun onSuccess(response: BaseResponse<Any>?) {
        // 显式实现，但方法体保持为空
    }

    override fun onFailure(e: Throwable?) {
        // 显式实现，但方法体保持为空
    }
}
