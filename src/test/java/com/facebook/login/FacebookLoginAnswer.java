package com.facebook.login;

import android.content.Intent;

import com.facebook.AccessToken;

/** Facebook's side of a login in a test: what its login screen hands back, holding an access token. */
public final class FacebookLoginAnswer {
    private FacebookLoginAnswer() {
    }

    public static Intent loggedIn(Intent started, String token) {
        LoginClient.Request request = started.getBundleExtra(LoginFragment.REQUEST_KEY).getParcelable(LoginFragment.EXTRA_REQUEST);
        AccessToken accessToken = new AccessToken(token, request.getApplicationId(), "fb-user", request.getPermissions(),
                null, null, null, null, null, null);
        return new Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, accessToken));
    }
}
