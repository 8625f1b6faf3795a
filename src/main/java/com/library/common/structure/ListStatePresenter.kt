/*
 * Loads list data through a swappable PagedSource and reports the result to a StateContract view,
 * with extra calls when the source's count is not positive.
 */
package com.library.common.structure

import app.network.BaseObserver
import com.library.common.http.BaseResponse
import app.callback.StateContract
import io.reactivex.Observable

class ListStatePresenter<T> : BaseUIPresenter<StateContract<T>?>() {
    private val model by lazy { BaseModel() }

    var request : PagedSource<T>? = null

    override fun clearRequest() {
        request = null
    }

    override fun loadData() {
        // A null request makes getRequest null, so subscribeWithCallback subscribes nothing and no
        // view call follows.
        model.subscribeWithCallback(request?.getRequest(), currentLifecycle(), object : BaseObserver<T>() {
            override fun onSuccess(cellPhoneConfigResponseBaseResponse: BaseResponse<T>?) {
                view?.setData(cellPhoneConfigResponseBaseResponse?.data)
                // This is checked after setData, e.g. count 0 calls resume then reset, while count
                // 5 calls only reset; if clearRequest ran meanwhile, the check is false.
                if (request?.let { it.getCount() <= 0 } == true) {
                    view?.resume()
                }
                view?.reset()
            }

            override fun onFailure(e: Throwable?) {
                if (request?.let { it.getCount() <= 0 } == true) {
                    view?.finish()
                }
                view?.reset()
            }
        })
    }

    interface PagedSource<T> {
        fun getRequest(): Observable<BaseResponse<T>>?
        fun getCount(): Int
    }
}
