/*
 * Handles page navigation for WebPayActivity's WebView. It hides the activity's progress bar when
 * a page finishes loading and logs each URL the WebView is about to navigate to. Loading
 * decisions, page-start handling and client-certificate requests are left to the default
 * WebViewClient behaviour.
 */
package app.pay;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.webkit.ClientCertRequest;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dralavia.app.purchase.WebPayActivity;

public class WebPayViewClient extends WebViewClient {

    public final WebPayActivity activity;

    public WebPayViewClient(WebPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The bar is hidden here as well as in the chrome client, so it disappears even if
        // reported progress never reaches 99.
        activity.binding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        // The default behaviour cancels the request, so no client certificate is supplied.
        super.onReceivedClientCertRequest(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.i("WebPayActivity", "shouldOverrideUrlLoading url==" + url);
        // Returning the default result lets the WebView load the URL itself. Both overloads only
        // log and then defer.
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Log.i("WebPayActivity", "shouldOverrideUrlLoading request==" + request.getUrl());
        return super.shouldOverrideUrlLoading(view, request);
    }
}
