/*
 * Presenter for the "mine" screen. It reloads user info through MineUserCallback on every resume
 * and again after certain IntBox events received while attached. It subscribes to the event bus in
 * onAttach and unsubscribes in onDetach.
 */
package com.dralavia.app.presenter

import com.library.common.structure.BaseNoUIPresenter
import com.dralavia.app.model.UserModel
import androidx.lifecycle.MutableLiveData
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe
import app.presenter.callback.MineUserCallback
import app.ui.common.IntBox

class MinePresenter : BaseNoUIPresenter() {

    private val userModel: UserModel by lazy { UserModel(lifecycleOwner()) }

    val userLiveData: MutableLiveData<Any?> by lazy { MutableLiveData() }

    override fun onDetach() {
        unregisterEventBus()
    }

    override fun onAttach() {
        registerEventBus()
    }

    override fun onResume() {
        super.onResume()
        userModel.loadUserInfo(MineUserCallback(this))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRechargeEvent(event: IntBox?) {
        // A null event, or any value other than 9000, 9001 or 9003, does nothing.
        if (null == event) return
        // 收到这些结果码时刷新用户信息
        when (event.value) {
            in listOf(9000, 9001, 9003) -> {
                userModel.loadUserInfo(MineUserCallback(this))
            }
        }
    }
}
