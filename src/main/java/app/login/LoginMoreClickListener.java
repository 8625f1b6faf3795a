/*
 * Opens the password login dialog. It creates the dialog only once and caches it in the activity's
 * presenter2 field, so later taps reuse the same instance and its LoginPrivacyCallback.
 */
package app.login;

import android.view.View;

import com.dralavia.app.login.LoginActivity;

import app.login.password.PasswordLoginDialog;

public final class LoginMoreClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LoginActivity loginActivity = this.activity;
        // presenter2 is also the dialog that LoginResponseCallback dismisses once a login reply
        // arrives.
        if (loginActivity.presenter2 == null) {
            PasswordLoginDialog passwordLoginDialog = new PasswordLoginDialog();
            loginActivity.presenter2 = passwordLoginDialog;
            passwordLoginDialog.listener = new LoginPrivacyCallback(loginActivity);
        }
        loginActivity.presenter2.showDialog(loginActivity, null);
    }

    public LoginMoreClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }
}
