/*
 * Presenter for the popular anchor list. It posts the page, category and language code to
 * homeModel's listAnchors and passes the result to the view. page is public and sent as it stands,
 * and refreshAnchors sets it back to 1 before loading.
 */
package com.dralavia.app.presenter

import com.library.common.http.BaseResponse
import com.library.common.structure.BaseUIPresenter
import com.library.common.structure.ListStatePresenter
import com.dralavia.app.entity.AdsData
import com.dralavia.app.entity.AnchorListData
import com.dralavia.app.model.CommonModel
import com.dralavia.app.model.HomeModel
import androidx.lifecycle.MutableLiveData
import app.network.BaseObserver
import app.network.RequestBodyBuilder
import app.callback.StateContract

class PopularPresenter : BaseUIPresenter<StateContract<AnchorListData>>() {

    private val homeModel: HomeModel by lazy { HomeModel(lifecycleOwner()) }
    val commonModel: CommonModel by lazy { CommonModel(lifecycleOwner()) }

    var page = 1
    var listState: ListStatePresenter.PagedSource<AnchorListData>? = null

    val adsLiveData: MutableLiveData<AdsData> by lazy { MutableLiveData() }

    /**
     * 加载数据的函数
     */
    fun loadAnchors(category: Int, country_code: String) {
        val params = RequestBodyBuilder()
        params.put("page", page)
        params.put("category", category)
        params.put("language_code", country_code)
        homeModel.subscribeWithCallback(homeModel.homeService.listAnchors(params.toRequestBody()), homeModel.lifecycle, object : BaseObserver<AnchorListData>() {
            override fun onFailure(e: Throwable?) {
                // On failure the view gets null and then reset(). If listState exists and holds no
                // items, finish() is called; a null listState skips that check.
                view?.setData(null)
                view?.reset()
                listState?.run {
                    if (getCount() <= 0) {
                        view?.finish()
                    }
                }
            }

            override fun onSuccess(response: BaseResponse<AnchorListData>?) {
                // On success the view gets the data, which may be null, and then reset(). resume()
                // follows only when listState exists and its count is 0 or less.
                view?.setData(response?.data)
                view?.reset()
                listState?.run {
                    if (getCount() <= 0) {
                        view?.resume()
                    }
                }
            }
        })
    }

    /**
     * No event bus subscription and nothing else to release.
     */
    override fun onDetach() {
    }

    override fun onAttach() {
    }

    /**
     * 刷新接口
     */
    fun refreshAnchors(category: Int, country_code: String) {
        // Resets to the first page, so the same category and language code load from the start.
        page = 1
        loadAnchors(category, country_code)
    }

}
