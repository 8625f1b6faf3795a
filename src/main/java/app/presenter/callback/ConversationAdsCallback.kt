/*
 * Delivers the conversation ads result to the presenter's LiveData: the response data on success,
 * and null on failure or an empty response, so observers always get a value.
 */
package app.presenter.callback

import app.network.BaseObserver
import com.library.common.http.BaseResponse
import com.dralavia.app.entity.AdsData
import com.dralavia.app.presenter.ConversationPresenter

class ConversationAdsCallback(private val presenter: ConversationPresenter) :
    BaseObserver<AdsData>() {
    override fun onFailure(e: Throwable?) {
        presenter.adsLiveData.setValue(null as AdsData?)
    }

    override fun onSuccess(response: BaseResponse<AdsData>?) {
        presenter.adsLiveData.setValue((if (response == null) null else response!!.data) as AdsData?)
    }
}
