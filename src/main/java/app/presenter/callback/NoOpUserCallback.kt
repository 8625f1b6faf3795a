/*
 * A user data callback that discards its result, for calls whose outcome needs no handling.
 */
package app.presenter.callback

import com.dralavia.app.model.UserModel

class NoOpUserCallback : UserModel.DataCallback<Any?> {
    override fun onResult(data: Any?) {
        // result is ignored
    }
}
