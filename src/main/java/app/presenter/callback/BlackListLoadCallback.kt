/*
 * Feeds the first page of the black list into the presenter's LiveData, on success and on failure
 * alike.
 */
package app.presenter.callback

import android.util.Log
import app.network.BaseObserver
import com.library.common.http.BaseResponse
import com.dralavia.app.entity.AnchorListData
import com.dralavia.app.presenter.BlackListPresenter

class BlackListLoadCallback(private val presenter: BlackListPresenter) :
    BaseObserver<AnchorListData>() {
    override fun onFailure(e: Throwable?) {
        Log.i("BlackListPresenter", "e:" + (if (e == null) null else e!!.message))
        // Setting the current value again notifies observers with the old list, so they get a
        // callback even when the request failed.
        presenter.blackListData.setValue(presenter.blackListData.getValue())
    }

    override fun onSuccess(response: BaseResponse<AnchorListData>?) {
        // A missing body or missing list sets null.
        presenter.blackListData.setValue(response?.data?.list)
    }
}
