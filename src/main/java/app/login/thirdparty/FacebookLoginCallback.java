package app.login.thirdparty;

import com.facebook.FacebookException;
import com.dralavia.app.login.LoginActivity;
import com.dralavia.app.login.LoginActivity.LoginActivityCallback;

import app.core.toast.ToastUtils;

import d.a.b;
import d.a.d0.v;
import d.a.i_2;

/**
 * Receives the Facebook login result and passes the access token string to the login activity.
 */
public class FacebookLoginCallback implements i_2<v> {
    public final AuthManager.ResultCallback2 listener;

    public FacebookLoginCallback(AuthManager that, AuthManager.ResultCallback2 callback) {
        this.listener = callback;
    }

    /**
     * Does nothing when the result has no access token or no listener is set. The listener must be
     * a LoginActivityCallback, or the cast throws.
     */
    public void b(Object login) {
        b accessToken = ((v) login).a;
        if (accessToken != null && this.listener != null) {
            String token = accessToken.p;
            LoginActivity host = ((LoginActivityCallback) this.listener).loginActivity;
            host.loginWithFacebook(token);
        }
    }

    public void a(FacebookException error) {
        String message = error.getMessage();
        if (this.listener != null) {
            ((LoginActivityCallback) this.listener).loginActivity.getBaseContext();
            // The "" + prefix turns a null message into the text "null" instead of throwing.
            ToastUtils.getInstance().showTextWithDuration("" + message, 0);
        }
    }
}
