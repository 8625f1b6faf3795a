/*
 * Builds a Google sign-in client from the given context. The client asks for the user's email, an
 * ID token and a server auth code, and the last two use the same server client id.
 */
package app.login.thirdparty;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public class GoogleSignInHelper {
    public static GoogleSignInHelper instance;
    public GoogleSignInClient client;

    public GoogleSignInHelper(Context context) {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestServerAuthCode("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                .requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .build();

        this.client = GoogleSignIn.getClient(context, gso);
    }
}
