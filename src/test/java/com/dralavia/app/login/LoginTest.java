/*
 * Exercises the login screen against the backend that AppTest supplies: the id-and-password
 * dialog, the links in the privacy notice, and the Google and Facebook sign-in results. Each test
 * builds a fresh LoginActivity with Robolectric, drives it by clicks, and waits with
 * AppHost.settle or AppHost.follow. It then checks the latest toast, the screen started next, or
 * the token that UserInfo holds against the backend's users. logIn and toast are public static so
 * other tests can reuse them, and logIn opens the password dialog itself when it is not yet shown.
 */
package com.dralavia.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dralavia.app.AppHost;
import com.dralavia.app.AppTest;
import com.dralavia.app.main.MainActivity;
import com.facebook.login.FacebookLoginAnswer;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.Status;
import com.videochat.zokapro.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import app.core.LoadingDialogHelper;
import app.core.user.UserInfo;
import backend.Backend;

public class LoginTest extends AppTest {
    @Test
    public void idAndPasswordLogInAndEmptyFieldsAreRefused() throws Exception {
        // The created user's password is reused in the too-long-id case, so there only the id is
        // wrong; logIn later types both of the user's real values.
        Backend.User user = backend.createUser(5);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_password_login).performClick();
        AppHost.settle(500);
        // presenter2's view is read only after the settle, once the click has had time to show the
        // password dialog.
        View dialog = login.presenter2.getView();

        // The toast is read right after the click with no settle, so the refusal of two empty
        // fields must happen on the click itself.
        dialog.findViewById(R.id.btn_login).performClick();
        assertEquals(login.getString(R.string.login_account_or_pwd_empty), toast());
        // The bitwise and isolates the FLAG_SECURE bit among the dialog window's other flags, so
        // the dialog's contents must be marked secure.
        assertTrue((login.presenter2.getDialog().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);

        // An id too long for any account is refused as a wrong id, and the loading dialog goes.
        ((EditText) dialog.findViewById(R.id.et_user_id)).setText("12345678901234567890");
        ((EditText) dialog.findViewById(R.id.et_password)).setText(user.pwd);
        dialog.findViewById(R.id.btn_login).performClick();
        AppHost.settle(500);
        assertEquals(login.getString(R.string.login_account_or_pwd_wrong), toast());
        assertEquals(null, LoadingDialogHelper.dialog);

        // presenter2's view is still set here, so logIn skips reopening and fills the same dialog
        // with the user's real id.
        logIn(login, user);
        AppHost.follow(MainActivity.class, 5000);
        // The stored token must be this backend user's, which shows the main screen was reached
        // under this account.
        assertEquals(user.token, UserInfo.getInstance().getToken());
    }

    @Test
    public void thePolicyAndTermsLinksOpenTheirPages() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Spanned notice = (Spanned) login.binding.subtitleText.getText();
        // Each clickable span in the notice is clicked in turn, and each click must start a
        // WebActivity whose "url" extra begins with "http".
        for (ClickableSpan link : notice.getSpans(0, notice.length(), ClickableSpan.class)) {
            link.onClick(login.binding.subtitleText);
            WebActivity page = AppHost.follow(WebActivity.class, 3000);
            assertTrue(page.getIntent().getStringExtra("url").startsWith("http"));
        }
        // Checking the count after the loop stops a notice without any links from passing the loop
        // with no checks at all.
        assertEquals(2, notice.getSpans(0, notice.length(), ClickableSpan.class).length);
    }

    /** Logs in with the user's id and password through the login screen's password dialog. */
    public static void logIn(LoginActivity login, Backend.User user) throws InterruptedException {
        // Either check failing means the dialog was never opened on this screen, so callers may
        // pass a screen in either state.
        if (login.presenter2 == null || login.presenter2.getView() == null) {
            login.findViewById(R.id.tv_password_login).performClick();
            AppHost.settle(500);
        }
        View dialog = login.presenter2.getView();
        ((EditText) dialog.findViewById(R.id.et_user_id)).setText(String.valueOf(user.id));
        ((EditText) dialog.findViewById(R.id.et_password)).setText(user.pwd);
        // No wait follows the click; callers wait themselves, for example with AppHost.follow.
        dialog.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void googleSignInLogsInWithItsIdTokenAndACancelOnlyTellsSo() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.iv_google_login).performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();
        // Pinning the request code ties the result delivered below to the sign-in request the
        // click started.
        assertEquals(9001, signIn.requestCode);
        // A cancelled status must produce only the login_cancel toast; the second click below
        // starts a new request.
        shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_CANCELED,
                new Intent().putExtra("googleSignInStatus", new Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED)));
        assertEquals(login.getString(R.string.login_cancel), toast());

        login.findViewById(R.id.iv_google_login).performClick();
        signIn = shadowOf(login).getNextStartedActivityForResult();
        GoogleSignInAccount account = GoogleSignInAccount.zaa("g1", "google-id-token", "user@example.com", "User",
                null, null, null, Long.MAX_VALUE / 1000, "g1", Collections.emptySet());
        shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_OK,
                new Intent().putExtra("googleSignInStatus", Status.RESULT_SUCCESS).putExtra("googleSignInAccount", account));
        // The sign-in screens started are Google's, not a screen of the app.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        AppHost.follow(MainActivity.class, 5000);
        // The account the backend made from the Google id token must carry login_type 1; the
        // Facebook path records 2.
        assertEquals(1, backend.userByToken(UserInfo.getInstance().getToken()).login_type);
    }

    @Test
    public void facebookLoginLogsInWithItsAccessToken() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.iv_fb_login).performClick();
        ShadowActivity.IntentForResult facebook = shadowOf(login).getNextStartedActivityForResult();
        // The result intent comes from FacebookLoginAnswer.loggedIn, built from the started intent
        // and the "fb-token" string.
        shadowOf(login).receiveResult(facebook.intent, Activity.RESULT_OK, FacebookLoginAnswer.loggedIn(facebook.intent, "fb-token"));
        // As in the Google case, clearing the started activities keeps the sign-in screen from
        // being taken for the app's next screen.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        AppHost.follow(MainActivity.class, 5000);
        assertEquals(2, backend.userByToken(UserInfo.getInstance().getToken()).login_type);
    }

    /**
     * Returns the text of the most recent toast, read through the R.id.textView in its custom
     * view; after an action that shows no toast, it still returns an earlier toast's text.
     */
    public static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.textView)).getText().toString();
    }
}
