package app.presenter.callback

import com.dralavia.app.model.UserModel

/**
 * Discards every result; nothing is posted or stored.
 */
class NoOpUserCallback : UserModel.DataCallback {
    override fun onData(data: Any?) {
        // result is ignored
    }
}
