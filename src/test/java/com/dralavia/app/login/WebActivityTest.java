/*
 * Checks that WebActivity, opened for customer service without a url, fetches the help link from a
 * local backend, loads it in its WebView and stores it, and that WebViewBridge then closes the
 * screen. The backend starts once for the class and stops after all its tests. Before building the
 * activity, the test sets the application on LocaleContextWrapper, clears the shared ApiClient and
 * stores a user's token.
 */
package com.dralavia.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core.BaseApplication;
import app.core.user.UserInfo;
import app.locale.LocaleContextWrapper;
import app.login.WebViewBridge;
import app.network.ApiClient;
import backend.Backend;
import f.z.s;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class WebActivityTest {
    static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new Backend().start();
        // helpLink is both the value the backend serves and the value every assertion below
        // compares against.
        backend.helpLink = "http://127.0.0.1/help/desk";
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

    @Test
    public void customerServiceWithoutUrlLoadsAndSavesTheHelpLinkAndTheBridgeClosesIt() throws Exception {
        LocaleContextWrapper.application = RuntimeEnvironment.getApplication();
        ApiClient.setInstance(null);
        // The assignment sets the new backend user's token to "tok-web" and passes the same string
        // to UserInfo, so requests carry that user's token.
        UserInfo.getInstance().setToken(backend.createUser(3).token = "tok-web");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("isCustomer", true);
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        // Polls for up to 5000 ms, idling the main looper every 20 ms so posted callbacks run; the
        // loop stops once the WebView's last loaded url equals the help link, and the assertion
        // below fails if the deadline passed first.
        long deadline = System.currentTimeMillis() + 5000;
        while (!backend.helpLink.equals(shadowOf(activity.binding.webView).getLastLoadedUrl())
                && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(backend.helpLink, shadowOf(activity.binding.webView).getLastLoadedUrl());
        assertEquals(backend.helpLink, s.q1(activity, "service_url", ""));

        // closeWebView is called on a new bridge built for the activity, and it must leave the
        // activity finishing.
        new WebViewBridge(activity).closeWebView();
        assertTrue(activity.isFinishing());
    }
}
