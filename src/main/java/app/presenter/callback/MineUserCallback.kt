package app.presenter.callback

import com.dralavia.app.entity.UserData
import com.dralavia.app.model.UserModel
import com.dralavia.app.presenter.MinePresenter

class MineUserCallback(private val presenter: MinePresenter) : UserModel.DataCallback {
    override fun onData(data: Any?) {
        // Expects a UserData; null or any other type makes the cast throw.
        presenter.userLiveData.value.j(data as UserData)
    }
}
