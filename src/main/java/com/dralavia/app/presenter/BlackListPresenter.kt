/*
 * Presenter for the blacklist screen: it exposes a LiveData for the anchor list and sends block
 * requests through UserModel's service, reporting the outcome with a toast. Requests are bound to
 * the presenter's lifecycle owner through the lazily created model.
 */
package com.dralavia.app.presenter

import androidx.lifecycle.MutableLiveData
import app.network.RequestBodyBuilder
import app.core.toast.ToastUtils
import com.library.common.structure.BaseNoUIPresenter
import com.dralavia.app.entity.AnchorBean
import com.dralavia.app.entity.Block
import com.dralavia.app.model.UserModel
import com.videochat.zokapro.R

class BlackListPresenter: BaseNoUIPresenter() {

    val userModel: UserModel by lazy {
        return@lazy UserModel(lifecycleOwner())
    }

    val blackListData: MutableLiveData<List<AnchorBean>> by lazy {
        return@lazy MutableLiveData<List<AnchorBean>>()
    }

    var page: Int = 1

    /**
     * Sends the same request as UserModel.blockUser but with a toast listener; whether the server
     * blocked or unblocked the user is read from the returned Block.
     */
    fun toggleBlock(uid: String?) {
        val model = userModel
        val listener = BlockToastListener()
        val unit = RequestBodyBuilder()
        unit.put("block_id", uid?.toInt())
        model.subscribeWithCallback(model.userService.blockUser(unit.toRequestBody()), model.lifecycle, UserModel.BlockUserCallback(uid, listener))
    }

    override fun onDetach() {
    }

    override fun onAttach() {
    }

    //////////////////////////////////////////////////////
    //
    // 黑名单操作 toast
    //
    ////////////////////////////////////////////////////////
    class BlockToastListener: UserModel.BlockCallback {
        /**
         * A null result, as on failure, shows no toast.
         */
        override fun onResult(toggle: Block?) {
            if (toggle != null) {
                ToastUtils.getInstance().showText(if (toggle.block)  R.string.add_blacklist_success else R.string.remove_blacklist_success)
            }
        }
    }
}
