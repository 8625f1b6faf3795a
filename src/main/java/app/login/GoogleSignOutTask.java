/*
 * Signs the shared Google client out, creating GoogleSignInHelper on first use. It attaches a
 * SignInCompleteListener built on that helper, registered against the activity so that the
 * callback is tied to the activity's lifecycle.
 */
package app.login;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.dralavia.app.login.LoginActivity;

import app.login.thirdparty.GoogleSignInHelper;
import app.login.thirdparty.SignInCompleteListener;

public class GoogleSignOutTask implements Runnable {
    public final LoginActivity activity;

    public GoogleSignOutTask(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        GoogleSignInHelper googleSignInHelper;
        LoginActivity loginActivity = this.activity;
        if (GoogleSignInHelper.instance == null) {
            GoogleSignInHelper.instance = new GoogleSignInHelper(loginActivity.getApplicationContext());
        }
        LoginActivity loginActivity2 = this.activity;
        GoogleSignInClient googleSignInClient = (googleSignInHelper = GoogleSignInHelper.instance).client;
        // Without a client nothing is signed out and no listener is attached.
        if (googleSignInClient != null) {
            googleSignInClient.signOut().addOnCompleteListener(loginActivity2, new SignInCompleteListener(googleSignInHelper));
        }
    }
}
