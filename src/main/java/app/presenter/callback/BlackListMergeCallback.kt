/*
 * Appends a newly loaded page of the black list to the list already held in the presenter's
 * LiveData.
 */
package app.presenter.callback

import app.network.BaseObserver
import com.library.common.http.BaseResponse
import com.dralavia.app.entity.AnchorListData
import com.dralavia.app.presenter.BlackListPresenter

class BlackListMergeCallback(private val presenter: BlackListPresenter) :
    BaseObserver<AnchorListData>() {
    override fun onFailure(e: Throwable?) {
        // On failure, the current list is posted again unchanged so observers still hear back.
        presenter.blackListData.setValue(presenter.blackListData.getValue())
    }

    override fun onSuccess(response: BaseResponse<AnchorListData>?) {
        val list = presenter.blackListData.getValue()
        // With [a, b] shown and a page of [c], the result is [a, b, c]. If the page has no list,
        // nothing is merged and the LiveData becomes null.
        if (list != null && response != null) {
            // keep the entries already shown in front of the newly loaded page
            response.data?.list?.addAll(0, list)
        }
        presenter.blackListData.setValue(response?.data?.list)
    }
}
