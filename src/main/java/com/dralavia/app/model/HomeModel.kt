/*
 * Holds a lazily created anchor API service; presenters subscribe to its calls themselves, using
 * this model's lifecycle.
 */
package com.dralavia.app.model

import androidx.lifecycle.Lifecycle
import app.net.api.AnchorApi
import app.network.ApiClient
import com.library.common.structure.BaseModel

class HomeModel(var lifecycle: Lifecycle? = null) : BaseModel() {

    val homeService: AnchorApi by lazy {
        return@lazy ApiClient.instance.retrofit!!.create(AnchorApi::class.java)
    }
}
