/*
 * Lets a page in a WebView close its host screen by calling closeWebView from JavaScript.
 */
package app.login

import android.app.Activity
import android.content.Context
import android.webkit.JavascriptInterface

class WebViewBridge(val context: Context)  {
    @JavascriptInterface
    fun closeWebView() {
        // With a non-Activity context the call does nothing.
        if (context is Activity) {
            context.finish()
        }
    }
}
