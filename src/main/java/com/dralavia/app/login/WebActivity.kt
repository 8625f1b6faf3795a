/*
 * Activity that shows a web page in a WebView, launched through start or startWithOptions; those
 * pass the url, loadMethod and isCustomer extras that initView reads back. initView configures the
 * WebView, registers WebViewBridge as a JavaScript object and installs the client classes. It then
 * either loads the url or, for a customer-service launch with no url, requests one from the API
 * and hands the result to ServiceUrlCallback. Back presses walk the WebView history before closing
 * the activity, and a pending file chooser in filePathCallback receives the picked URIs in
 * onActivityResult.
 */
package com.dralavia.app.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.ProgressBar
import app.core.rx.composeSecond
import app.network.ApiClient
import app.network.RequestBodyBuilder
import app.net.api.AppApiService
import app.ui.binding.WebViewBinding
import app.login.ProgressChromeClient
import app.login.ServiceUrlCallback
import app.login.WebBackClickListener
import app.login.WebViewBridge
import app.login.WebViewClientImpl
import com.dralavia.app.comm.BaseActivity
import com.videochat.zokapro.R

/**
 * WebView加载网页页面
 */
class WebActivity : BaseActivity() {


    /**
     * Overwritten in initView with the intent extra, so it becomes null when the extra is absent;
     * TextUtils.isEmpty treats null and empty alike.
     */
    var url: String? = ""

    // 客服
    var isCustomer = false


    /**
     * 启动当前activity
     */
    companion object {
        @JvmStatic
        fun start(activity: Context, url: String?) {
            // Plain launch, with loadMethod true and isCustomer false.
            startWithOptions(activity, url, true, false)
        }

        /**
         * 启动当前activity
         */
        @JvmStatic
        fun startWithOptions(
            activity: Context,
            url: String?,
            loadMethod: Boolean,
            isCustomer: Boolean
        ) {
            // These keys must match the getXxxExtra calls in initView, whose defaults are true for
            // loadMethod and false for isCustomer.
            val intent = Intent(activity, WebActivity::class.java).apply {
                putExtra("url", url)
                putExtra("loadMethod", loadMethod)
                putExtra("isCustomer", isCustomer)
            }
            activity.startActivity(intent)
        }
    }

    lateinit var binding: WebViewBinding

    override fun getLayoutId() = R.layout.activity_web

    override fun initData() {
    }


    /**
     * Exposed as a plain field to Java callers; onActivityResult answers it and then sets it back
     * to null.
     */
    @JvmField
    var filePathCallback: ValueCallback<Array<Uri>>? = null


    /**
     * Request code that onActivityResult matches to recognise a file chooser result.
     */
    private val CHOOSE_FILE_REQUEST_CODE = 10000


    override fun initView(savedInstanceState: Bundle?) {
        toolbarBackImage.setImageResource(R.drawable.icon_back_black)
        url = intent.getStringExtra("url")
        val loadMethod = intent.getBooleanExtra("loadMethod", true)
        isCustomer = intent.getBooleanExtra("isCustomer", false)

        binding.webView.settings.apply {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            setSupportZoom(true)
            allowFileAccess = true
            blockNetworkImage = false
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
            cacheMode = WebSettings.LOAD_DEFAULT
            builtInZoomControls = false
            domStorageEnabled = true
            useWideViewPort = true
            loadsImagesAutomatically = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            setLoadWithOverviewMode(true)
        }
        binding.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)

        // Page scripts reach WebViewBridge through the global JavaScript name Bak.
        binding.webView.addJavascriptInterface(WebViewBridge(this), "Bak")
        binding.webView.webViewClient = WebViewClientImpl(this)
        binding.webView.webChromeClient = ProgressChromeClient(this)

        // Customer-service mode without a url fetches the page address first; the request is bound
        // to the activity lifecycle and ServiceUrlCallback receives its result.
        if (isCustomer && TextUtils.isEmpty(url)) {
            val bodyBuilder = RequestBodyBuilder()
            if (ApiClient.instance == null) {
                ApiClient.instance = ApiClient(null)
            }
            val apiClient = ApiClient.instance!!
            apiClient.retrofit!!.create(AppApiService::class.java)
                .getHelpService(bodyBuilder.toRequestBody())
                .compose(bindToLifecycle())
                .composeSecond()
                .subscribe(ServiceUrlCallback(this))

        } else {
            binding.webView.loadUrl(url)
        }

        toolbarBackLayout.setOnClickListener(WebBackClickListener(this))
    }

    /**
     * Returns true when the WebView consumed the back step, so the caller must not also close the
     * activity.
     */
    fun goBackIfPossible(): Boolean {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
            return true
        }
        return false
    }

    override fun initViewBinding(view: View) {
        // missingId always holds the id currently being looked up, so the exception names the
        // first absent view; the root must also be a LinearLayout or the cast throws.
        var missingId = R.id.progressBar
        val progressBar = view.findViewById<ProgressBar>(R.id.progressBar)
        if (progressBar != null) {
            missingId = R.id.webView
            val webView = view.findViewById<WebView>(R.id.webView)
            if (webView != null) {
                binding = WebViewBinding(view as LinearLayout, progressBar, webView)
                return
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CHOOSE_FILE_REQUEST_CODE) {
            if (filePathCallback == null) return
            val result = if (data == null || resultCode != Activity.RESULT_OK) null else data.data
        }
        if (this.filePathCallback != null) {
            if (requestCode == CHOOSE_FILE_REQUEST_CODE) {
                // Stays null when the picker was cancelled or returned no data, and that null is
                // still passed to the callback.
                var results: Array<Uri>? = null

                // Check that the response is a good one
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val dataString = data.dataString
                    val clipData = data.clipData
                    // For a multi-select result each clip item becomes one URI, and a non-null
                    // dataString then replaces that array with a single URI. Example: three clip
                    // items and a null dataString give three URIs, while three items plus a
                    // dataString give one.
                    if (clipData != null) {
                        @Suppress("UNCHECKED_CAST")
                        results = arrayOfNulls<Uri>(clipData.itemCount) as Array<Uri>
                        for (i in 0 until clipData.itemCount) {
                            val item = clipData.getItemAt(i)
                            results[i] = item.uri
                        }
                    }
                    if (dataString != null) results = arrayOf(Uri.parse(dataString))
                }
                // Answering with null on cancel still completes the chooser request, and clearing
                // the field keeps the same callback from being answered twice.
                filePathCallback!!.onReceiveValue(results)
                this.filePathCallback = null
            }
        }

    }

    override fun onBackPressed() {
        if (goBackIfPossible()) return
        super.onBackPressed()
    }

    override fun onDestroy() {
        // The WebView is destroyed before the base class runs its own teardown.
        binding.webView.destroy()
        super.onDestroy()
    }


}
