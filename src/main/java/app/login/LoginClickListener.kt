/*
 * Starts a Facebook login from the login screen when clicked. It marks the activity's login type,
 * logs out any current Facebook session, and registers a callback that passes the result to the
 * activity's callback through AuthManager. It then asks for the public_profile permission.
 */
package app.login

import android.view.View
import app.login.thirdparty.AuthManager
import app.login.thirdparty.FacebookLoginCallback
import com.facebook.login.LoginManager
import com.dralavia.app.login.LoginActivity

class LoginClickListener(val loginActivity: LoginActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // LoginTokenTask later sends this value as type_id.
        loginActivity.loginType = 2

        AuthManager.getInstance(loginActivity)
        // Logging out first means the request below starts a new login instead of reusing an
        // existing session.
        LoginManager.getInstance().logOut()

        val authManager = AuthManager.getInstance(loginActivity)
        val callback = loginActivity.callback
        val loginManager = LoginManager.getInstance()
        // The callback must be registered on AuthManager's callbackManager before the login
        // starts, or the result has nowhere to go.
        loginManager.registerCallback(authManager.callbackManager, FacebookLoginCallback(authManager, callback))

        AuthManager.getInstance(loginActivity)
        LoginManager.getInstance().logInWithReadPermissions(loginActivity, listOf("public_profile"))
    }
}
