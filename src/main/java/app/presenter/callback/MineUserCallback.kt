package app.presenter.callback

import com.dralavia.app.entity.UserData
import com.dralavia.app.model.UserModel
import com.dralavia.app.presenter.MinePresenter

class MineUserCallback(private val presenter: MinePresenter) : UserModel.DataCallback<Any?> {
    override fun onResult(data: Any?) {
        // A failed request gives null, which the tab shows from the stored user.
        presenter.userLiveData.value = data as UserData?
    }
}
