/*
 * Runs after an unfollow request and blocks the same target with the given callback whether that
 * request succeeded or failed, so a failed unfollow still leads to the block.
 */
package app.user.action

import app.network.BaseObserver
import com.library.common.http.BaseResponse
import com.dralavia.app.model.UserModel

class UnfollowCallback(
    private val userModel: UserModel,
    private val targetId: String,
    private val callback: UserModel.BlockCallback
) : BaseObserver<Any?>() {
    override fun onFailure(e: Throwable?) {
        userModel.blockUser(targetId, callback)
    }

    override fun onSuccess(baseResponse: BaseResponse<Any?>?) {
        userModel.blockUser(targetId, callback)
    }
}
