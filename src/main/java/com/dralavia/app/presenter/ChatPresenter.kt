/*
 * Lazily creates user and common models bound to its lifecycle owner and holds a LiveData of
 * untyped user data; attaching and detaching do nothing here.
 */
package com.dralavia.app.presenter

import androidx.lifecycle.MutableLiveData
import com.library.common.structure.BaseNoUIPresenter
import com.dralavia.app.model.CommonModel
import com.dralavia.app.model.UserModel

class ChatPresenter: BaseNoUIPresenter() {

    private val userModel: UserModel by lazy {
        return@lazy UserModel(lifecycleOwner())
    }

    private val commonModel: CommonModel by lazy {
        return@lazy CommonModel(lifecycleOwner())
    }

    val userData: MutableLiveData<Any> by lazy {
        return@lazy MutableLiveData()
    }

    override fun onDetach() {
    }

    override fun onAttach() {
    }
}
