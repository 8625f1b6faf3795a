package app.login

import app.config.LocationHelper
import app.net.api.AppApiService
import app.network.ApiClient
import app.network.RequestBodyBuilder
import app.util.AppUtils
import com.dralavia.app.login.LoginActivity

class PasswordLoginTask(val loginActivity: LoginActivity, val userId: String, val password: String) : Runnable{

    override fun run() {
        val params = RequestBodyBuilder()
        // A non-numeric id throws NumberFormatException here, before any request is sent.
        params.put("id", userId.toLong())
        params.put("pwd", password)
        params.put("location", LocationHelper.getInstance().locationParams())
        if (ApiClient.getInstance() == null) {
            ApiClient.setInstance(ApiClient())
        }
        // The response is bound to the activity lifecycle and handled by the same callback as
        // social login.
        AppUtils.composeSecond(ApiClient.getInstance().retrofit.create(AppApiService::class.java).loginWithAccount(params.toRequestBody()))
                .compose(loginActivity.bindToLifecycle())
                .subscribe( LoginResponseCallback(loginActivity))
    }
}
