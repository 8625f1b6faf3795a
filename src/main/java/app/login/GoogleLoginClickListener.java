/*
 * Starts Google sign-in from the login screen. It sets the login type to 1, queues a sign-out of
 * any earlier Google session, creates the shared GoogleSignInHelper on first use and launches the
 * client's sign-in intent with request code 9001 for the activity to handle.
 */
package app.login;

import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.dralavia.app.login.LoginActivity;

import app.login.thirdparty.GoogleSignInHelper;

public final class GoogleLoginClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LoginActivity loginActivity = this.activity;
        loginActivity.loginType = 1;
        // post queues the sign-out on the loading dialog view, so it runs after this method has
        // already started the sign-in intent.
        loginActivity.loadingDialog.post(new GoogleSignOutTask(loginActivity));
        if (GoogleSignInHelper.instance == null) {
            GoogleSignInHelper.instance = new GoogleSignInHelper(loginActivity.getApplicationContext());
        }
        GoogleSignInClient googleSignInClient = GoogleSignInHelper.instance.client;
        // A null client skips the launch without any message.
        if (googleSignInClient != null) {
            loginActivity.startActivityForResult(googleSignInClient.getSignInIntent(), 9001);
        }
    }

    public GoogleLoginClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }
}
