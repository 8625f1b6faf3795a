/*
 * Receives the Facebook login result and passes the access token string to the LoginActivity
 * behind the listener, which carries on the login with it. Errors are shown as a toast with the
 * exception message, and a cancelled login does nothing.
 */
package app.login.thirdparty;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.dralavia.app.login.LoginActivity;
import com.dralavia.app.login.LoginActivity.LoginActivityCallback;

import app.core.toast.ToastUtils;


public class FacebookLoginCallback implements FacebookCallback<LoginResult> {
    /**
     * This must be a LoginActivityCallback, because both the success and the error paths cast it
     * to reach its loginActivity. When it is null, both paths do nothing.
     */
    public final AuthManager.ResultCallback2 listener;

    public FacebookLoginCallback(AuthManager that, AuthManager.ResultCallback2 callback) {
        this.listener = callback;
    }

    @Override
    public void onSuccess(LoginResult login) {
        AccessToken accessToken = login.getAccessToken();
        // A result without an access token is dropped with no message to the user.
        if (accessToken != null && this.listener != null) {
            String token = accessToken.getToken();
            LoginActivity host = ((LoginActivityCallback) this.listener).loginActivity;
            host.loginWithFacebook(token);
        }
    }

    @Override
    public void onError(FacebookException error) {
        String message = error.getMessage();
        if (this.listener != null) {
            ((LoginActivityCallback) this.listener).loginActivity.getBaseContext();
            // A null exception message is shown as the text "null" because of the string
            // concatenation.
            ToastUtils.getInstance().showTextWithDuration("" + message, 0);
        }
    }

    @Override
    public void onCancel() {
    }
}
