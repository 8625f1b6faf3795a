/*
 * Handles the reply to the profile-update request sent by EditProfileSaveListener. It reads back
 * the activity fields that listener filled before sending: originalText for editType 1,
 * defaultGender for 2 and savedText for 3. On a successful reply it updates the matching local
 * value, starts a user-info request handled by EditProfileCallback and closes the activity. A
 * reply whose isSuccess is false does nothing, so the screen stays open with no message.
 */
package app.listener

import app.core.BaseApplication
import app.core.rx.ThreadPools
import app.core.toast.ToastUtils
import app.core.user.UserInfo
import app.network.ApiClient
import app.network.BaseObserver
import app.network.RequestBodyBuilder
import app.net.api.AppApiService
import app.util.AppUtils
import com.library.common.http.BaseResponse
import com.dralavia.app.mine.EditProfileActivity
import com.videochat.zokapro.R

/**
 * 编辑资料操作结果观察者。
 * 该类继承自 BaseObserver，用于观察编辑用户资料操作的结果。
 * 当编辑用户资料操作成功时，该观察者会显示一个表示操作成功的提示消息，
 * 然后根据编辑的资料类型（昵称、性别或简介）更新本地保存的用户资料，
 * 并发起一个新的请求来获取更新后的用户信息，最后关闭 EditProfileActivity。
 * 如果操作失败，该观察者会显示一个网络错误提示消息。
 * @param activity 与观察者关联的 EditProfileActivity 实例，提供编辑的资料内容并在成功后被关闭。
 */
class EditProfileResultObserver(private val activity: EditProfileActivity) : BaseObserver<Any>() {
    override fun onFailure(t: Throwable) { // 当编辑用户资料操作失败时，显示一个网络错误提示消息。
        val app = BaseApplication.instance
        ToastUtils.getInstance().showText(R.string.net_error)
    }

    override fun onSuccess(result: BaseResponse<Any>?) {

        // The !! makes a null response throw a NullPointerException instead of being handled as a
        // failure.
        if (result!!.isSuccess) {
            activity.applicationContext
            // 当编辑用户资料操作成功时，显示一个操作成功的提示消息。
            ToastUtils.getInstance().showText(R.string.success)

            // 根据编辑的资料类型更新本地保存的用户资料
            if (activity.editType == 1) {
                UserInfo.getInstance().setName(activity.originalText)
            } else if (activity.editType == 2) {
                UserInfo.getInstance().setGender(activity.defaultGender)
            } else if (activity.editType == 3) {
                UserInfo.getInstance()
                f.z.s.E2(BaseApplication.instance, "user_introduction", activity.savedText)
            }
            // Nothing is put into this builder before toRequestBody, so the user-info request
            // carries no fields of its own.
            val builder = RequestBodyBuilder()
            // 获取 ApiClient 实例并取得其中的 Retrofit 实例
            if (ApiClient.instance == null) {
                // The shared client is created on first use; the other request-sending listeners
                // repeat the same check.
                ApiClient.instance = ApiClient(null)
            }
            val apiClient = ApiClient.instance
            checkNotNull(apiClient)
            val retrofit = apiClient.retrofit
            checkNotNull(retrofit)
            // 使用 Retrofit 创建一个 AppApiService 接口的实现实例，并调用 getUserInfo 方法来获取用户信息。
            val call =
                retrofit.create(AppApiService::class.java).getUserInfo(builder.toRequestBody())
            val executor = ThreadPools.backgroundExecutor
            // 包装请求并绑定活动的生命周期后订阅结果。
            AppUtils.composeSecond(call)
                .compose(activity.bindToLifecycle())
                .subscribe(
                    EditProfileCallback(
                        activity
                    )
                )
            // finish runs straight after subscribing and does not wait for the user-info reply.
            activity.finish()
        }
    }
}
