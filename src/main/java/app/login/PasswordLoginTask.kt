/*
 * Logs in with a numeric account id and password. A non-numeric id is refused on the UI thread
 * with a toast. Otherwise the id, password and location are posted to the account-login endpoint,
 * and the reply goes to LoginResponseCallback, bound to the activity's lifecycle.
 */
package app.login

import app.config.LocationHelper
import app.core.LoadingDialogHelper
import app.core.toast.ToastUtils
import app.net.api.AppApiService
import app.network.ApiClient
import app.network.RequestBodyBuilder
import app.util.AppUtils
import com.dralavia.app.login.LoginActivity
import com.videochat.zokapro.R

class PasswordLoginTask(val loginActivity: LoginActivity, val userId: String, val password: String) : Runnable{

    override fun run() {
        val params = RequestBodyBuilder()
        // An id that is no number (or too long for one) names no account: it is refused as a
        // wrong id, with no request sent.
        val id = userId.toLongOrNull()
        if (id == null) {
            // The dialog and toast are UI work, so they are posted to the main thread in case this
            // task runs elsewhere.
            loginActivity.runOnUiThread {
                LoadingDialogHelper.dismissDialog()
                ToastUtils.getInstance().showText(R.string.login_account_or_pwd_wrong)
            }
            return
        }
        // The id is sent as a Long, not as the typed string.
        params.put("id", id)
        params.put("pwd", password)
        params.put("location", LocationHelper.getInstance().locationParams())
        if (ApiClient.getInstance() == null) {
            ApiClient.setInstance(ApiClient())
        }
        // This uses the same response callback as the social login, so both flows end in the same
        // handling.
        AppUtils.composeSecond(ApiClient.getInstance().retrofit.create(AppApiService::class.java).loginWithAccount(params.toRequestBody()))
                .compose(loginActivity.bindToLifecycle())
                .subscribe( LoginResponseCallback(loginActivity))
    }
}
