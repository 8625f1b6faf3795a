/*
 * Lazily created singleton that initializes the Facebook SDK with the application context and
 * keeps the CallbackManager used to pass Facebook login results back.
 */
package app.login.thirdparty;

import android.content.Context;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;

public class AuthManager {
    public static AuthManager instance;
    public CallbackManager callbackManager;

    public static AuthManager getInstance(Context context) {
        if (instance == null) {
            // Storing the application context rather than the caller's context keeps this static
            // instance from holding on to an activity.
            instance = new AuthManager(context.getApplicationContext());
        }
        return instance;
    }

    public AuthManager(Context context) {
        FacebookSdk.sdkInitialize(context);
        this.callbackManager = CallbackManager.Factory.create();
    }

    /**
     * Result callback carrying a code and a message for both success and error.
     */
    public interface ResultCallback2 {
        void onSuccess(int code, String msg);

        void onError(int code, String message);
    }
}
