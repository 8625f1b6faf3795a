/*
 * Serves as the PasswordLoginDialog host by holding the login activity and adds no methods of its
 * own.
 */
package app.login;

import com.dralavia.app.login.LoginActivity;

import app.login.password.PasswordLoginDialog;

public class LoginPrivacyCallback implements PasswordLoginDialog.LoginHost {
    public final LoginActivity activity;

    public LoginPrivacyCallback(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }
}
