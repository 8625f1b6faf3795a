/*
 * Wraps the misc API for two calls, uploading the push token and listing adverts by type. Each
 * call builds a request body and subscribes through the base model, bound to the optional
 * lifecycle.
 */
package com.dralavia.app.model

import androidx.lifecycle.Lifecycle
import app.net.api.MiscApi
import app.network.ApiClient
import app.network.BaseObserver
import app.network.RequestBodyBuilder
import com.library.common.structure.BaseModel
import com.dralavia.app.entity.AdsData

class CommonModel(var lifecycle: Lifecycle? = null) : BaseModel() {

    /**
     * This is created on first use, so ApiClient's retrofit must already be set by then or the !!
     * throws.
     */
    val commonService: MiscApi by lazy {
        return@lazy ApiClient.instance.retrofit!!.create(MiscApi::class.java)
    }

    fun uploadFcmToken(token: String?) {
        val requestBody = RequestBodyBuilder()
        requestBody.put("fcm_token", token)
        subscribe(commonService.postFcmCode(requestBody.toRequestBody()), lifecycle)
    }

    /**
     * 加载广告
     */
    fun loadAds(type: Int, callback: BaseObserver<AdsData>?) {
        val unit = RequestBodyBuilder()
        unit.put("type",type)
        subscribeWithCallback(commonService.listAdverts(unit.toRequestBody()), lifecycle, callback)
    }
}
