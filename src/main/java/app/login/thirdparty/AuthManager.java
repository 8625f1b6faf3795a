package app.login.thirdparty;

import android.content.Context;

import d.a.c0.e_2;
import d.a.g_2;
import d.a.k_2;

public class AuthManager {
    public static AuthManager instance;
    public g_2 service;

    /**
     * Lazily created singleton without locking. It keeps the application context, so the activity
     * passed in is not retained.
     */
    public static AuthManager getInstance(Context context) {
        if (instance == null) {
            instance = new AuthManager(context.getApplicationContext());
        }
        return instance;
    }

    public AuthManager(Context context) {
        k_2.j(context);
        this.service = new e_2();
    }

    public interface ResultCallback2 {
    }
}
