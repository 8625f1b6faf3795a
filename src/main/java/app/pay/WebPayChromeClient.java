/*
 * Drives WebPayActivity's page chrome from script and loading events. A script alert is shown as a
 * short toast, and load progress shows, advances or hides the activity's progress bar.
 */
package app.pay;

import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.dralavia.app.purchase.WebPayActivity;

import app.core.toast.ToastUtils;

public class WebPayChromeClient extends WebChromeClient {

    public final WebPayActivity activity;

    public WebPayChromeClient(WebPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        activity.getApplicationContext();
        ToastUtils.getInstance().showTextWithDuration(message, Toast.LENGTH_SHORT);
        // Returning the superclass result leaves the alert to the WebView's default handling in
        // addition to the toast.
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // The bar is hidden from 99 upward, so a page at 99 or 100 shows no bar. At 40, for
        // example, the bar is visible and set to 40.
        if (newProgress >= 99) {
            activity.binding.progressBar.setVisibility(View.GONE);
        } else {
            activity.binding.progressBar.setVisibility(View.VISIBLE);
            activity.binding.progressBar.setProgress(newProgress);
        }
    }
}
