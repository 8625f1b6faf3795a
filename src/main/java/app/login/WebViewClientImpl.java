/*
 * Toggles WebActivity's progress bar from the WebView's page callbacks, keeping it visible from
 * each page start until that page finishes.
 */
package app.login;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dralavia.app.login.WebActivity;

/** Shows the progress bar while a page of WebActivity loads. */
public class WebViewClientImpl extends WebViewClient {

    public final WebActivity activity;

    public WebViewClientImpl(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Reads the activity's binding, so the binding must be set before the WebView starts
        // loading.
        activity.binding.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.binding.progressBar.setVisibility(View.GONE);
    }
}
