/*
 * Holds a WebView and its ProgressBar from a LinearLayout-based layout so callers can reach both
 * directly.
 */
package app.ui.binding;

import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public final class WebViewBinding {
   public final ProgressBar progressBar;
   public final WebView webView;

   public WebViewBinding(LinearLayout root, ProgressBar progress, WebView web) {
      this.progressBar = progress;
      this.webView = web;
   }
}
