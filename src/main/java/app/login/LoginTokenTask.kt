/*
 * Exchanges a third-party token for an app login. The activity's loginType, the token and the
 * current location go into one request body, which is sent to the social-login endpoint. The call
 * is bound to the activity's lifecycle and its result goes to LoginResponseCallback.
 */
package app.login

import app.config.LocationHelper
import app.net.api.AppApiService
import app.network.ApiClient
import app.network.RequestBodyBuilder
import app.util.AppUtils
import com.library.common.http.BaseResponse
import com.dralavia.app.entity.UserData
import com.dralavia.app.login.LoginActivity

class LoginTokenTask(val loginActivity: LoginActivity, val token: String) : Runnable{
    override fun run() {
        val params = RequestBodyBuilder()
        // The type is read from the activity when the task runs, not when the task is built.
        params.put("type_id", loginActivity.loginType)
        params.put("third_token", token)
        params.put("location", LocationHelper.getInstance().locationParams())
        if (ApiClient.getInstance() == null) {
            ApiClient.setInstance(ApiClient())
        }
        // bindToLifecycle ties the request to the activity's lifecycle, so a reply is not handled
        // after it ends.
        AppUtils.composeSecond(ApiClient.getInstance().retrofit.create(AppApiService::class.java).loginWithSocial(params.toRequestBody()))
                .compose(loginActivity.bindToLifecycle<BaseResponse<UserData>>())
                .subscribe(LoginResponseCallback(loginActivity))
    }
}
