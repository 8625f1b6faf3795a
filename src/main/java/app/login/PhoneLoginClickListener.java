/*
 * Sets the login type to 3 and starts a login by passing the result of Analytics.encode on s.J0()
 * to the activity's loginWithGoogleToken.
 */
package app.login;

import android.view.View;

import com.dralavia.app.login.LoginActivity;

import app.bootstrap.Analytics;
import f.z.s;

public final class PhoneLoginClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LoginActivity loginActivity = this.activity;
        loginActivity.loginType = 3;
        loginActivity.loginWithGoogleToken(Analytics.encode(s.J0()));
    }

    public PhoneLoginClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }
}
