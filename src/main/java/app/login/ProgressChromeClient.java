/*
 * Feeds page-load progress into WebActivity's progress bar. It also answers web file-chooser
 * requests by opening the image picker, storing the page's callback in the activity so the result
 * of request 10000 can be delivered.
 */
package app.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.dralavia.app.login.WebActivity;

import java.util.Objects;

public class ProgressChromeClient extends WebChromeClient {
    public final WebActivity activity;

    public ProgressChromeClient(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override // android.webkit.WebChromeClient
    public void onProgressChanged(WebView webView, int i) {
        super.onProgressChanged(webView, i);
        if (Build.VERSION.SDK_INT >= 24) {
            // The bar runs 10 ahead of the page, so 50 shows as 60; on API 24 and up the change is
            // animated.
            this.activity.binding.progressBar.setProgress(i + 10, true);
        } else {
            this.activity.binding.progressBar.setProgress(i + 10);
        }
        // Once progress reaches 100 the bar's visibility changes, and nothing here sets it back
        // for a later load.
        if (i >= 100) {
            this.activity.binding.progressBar.setVisibility(8);
        }
    }

    @Override // android.webkit.WebChromeClient
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        WebActivity webActivity = this.activity;
        webActivity.filePathCallback = valueCallback;
        Objects.requireNonNull(webActivity);
        Intent intent = new Intent("android.intent.action.PICK", (Uri) null);
        intent.setType("image/*");
        webActivity.startActivityForResult(intent, 10000);
        // Returning true tells WebView the chooser is handled, so filePathCallback must be
        // answered later from the activity.
        return true;
    }
}
