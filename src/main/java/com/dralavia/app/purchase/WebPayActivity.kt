/*
 * Shows a payment web page in a WebView that initView creates from the "url" extra, and registers
 * a JsBridge under the name in bridgeName. The page reads app, user and device values through the
 * bridge getters, and reports the outcome by passing JSON to onPayResult. Each recognised result
 * shows a toast and finishes the activity; a success also posts an IntBox event and queries the
 * order so its data can be passed to AnalyticsTracker. onResume sets CallManager's inCall to true,
 * and onDestroy sets it back to false after tearing the WebView down.
 */
package com.dralavia.app.purchase

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast

import com.library.common.http.BaseResponse
import com.library.common.structure.BaseNoUIPresenter
import com.dralavia.app.comm.BaseActivity
import com.dralavia.app.entity.PayResult
import com.videochat.zokapro.R

import app.core.BaseApplication
import app.callback.Callback
import app.network.ApiClient
import app.network.BaseObserver
import app.core.toast.ToastUtils
import app.core.user.UserInfo
import app.ui.binding.ProgressBinding
import app.ui.common.IntBox
import app.net.api.AppApiService
import app.pay.WebPayChromeClient
import app.pay.WebPayCloseListener
import app.pay.WebPayViewClient
import app.rtc.CallManager
import app.user.blacklist.AnalyticsTracker
import app.util.AppUtils

import java.lang.ref.WeakReference
import java.lang.reflect.InvocationTargetException

import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

class WebPayActivity : BaseActivity() {
    /**
     * Assigned in initViewBinding. Reading it before then throws
     * UninitializedPropertyAccessException, so initView needs that method to have run first.
     */
    lateinit var binding: ProgressBinding
    /**
     * Null before initView and again after onDestroy. onKeyDown, onPause and onResume dereference
     * it with !!, so they need initView to have run.
     */
    var webView: WebView? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_web_pay
    }

    override fun initData() {}

    /**
     * Returned to the page by getPageLocation. It stays null when the activity is opened through
     * start, which sets only "url".
     */
    var source: String? = null

    override fun initView(bundle: Bundle?) {
        val url = intent.getStringExtra("url")
        source = intent.getStringExtra("source")
        Log.i("WebPayActivity", "url==" + url)
        // The WebView gets the application instance as its context, not this activity.
        webView = WebView(BaseApplication.instance)
        val params: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Index 0 places the WebView behind any children already in the frame layout.
        binding.frameLayout.addView(webView, 0, params)
        val settings = webView!!.getSettings()
        // JavaScript must be on for the page to run its script and call the bridge.
        settings.setJavaScriptEnabled(true)
        settings.setPluginState(WebSettings.PluginState.ON)
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        settings.setSupportZoom(true)
        settings.setBuiltInZoomControls(true)
        settings.setDisplayZoomControls(false)
        settings.setDomStorageEnabled(true)
        settings.setDatabaseEnabled(true)
        // LOAD_NO_CACHE makes every load go to the network instead of the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE)
        settings.setAllowFileAccess(false)
        settings.setJavaScriptCanOpenWindowsAutomatically(true)
        settings.setLoadsImagesAutomatically(true)
        settings.setDefaultTextEncodingName("utf-8")
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN)
        // Compatibility mode lets the page load some insecure content on a secure page.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE)
        webView!!.setWebChromeClient(WebPayChromeClient(this@WebPayActivity))
        webView!!.setWebViewClient(WebPayViewClient(this@WebPayActivity))
        // bridgeName is initialised when the object is constructed, so it already holds its value
        // here. The page must use that name as the global object when calling the bridge.
        webView!!.addJavascriptInterface(
            JsBridge(this@WebPayActivity),
            bridgeName
        )
        binding.iconView.setOnClickListener(WebPayCloseListener(this@WebPayActivity))
        val webSettings = webView!!.getSettings()
        // Set before loadUrl so the settings already apply to the first page.
        webSettings.setUseWideViewPort(true)
        webSettings.setLoadWithOverviewMode(true)
        webView!!.loadUrl(url)
    }

    var bridgeName = "Bak"

    /**
     * An inner class, so its methods can read the outer source. It reaches the activity through a
     * WeakReference only in closeWebView. JavaScript calls these methods on a WebView thread, not
     * on the UI thread.
     */
    inner class JsBridge(activity: WebPayActivity) {
        var activityRef: WeakReference<WebPayActivity> = WeakReference(activity)

        @JavascriptInterface
        fun getAppId(): Int {
            // Fixed value; it matches the number passed next to "$appId" in VipPurchageActivity's
            // event reports.
            return 26
        }

        @JavascriptInterface
        fun getVersion(): String? {
            return AppUtils.getVersionName()
        }

        @JavascriptInterface
        fun getToken(): String? {
            val userInfo: UserInfo = UserInfo.getInstance()
            return userInfo.getToken()
        }

        @JavascriptInterface
        fun getAppKey(): String {
            return "APP_KEY_PLACEHOLDER"
        }

        @JavascriptInterface
        fun closeWebView() {
            val activity: Activity? = activityRef.get()
            // Does nothing if the activity has already been garbage-collected.
            if (activity != null) {
                activity.finish()
            }
        }

        @JavascriptInterface
        fun getAndroidId(): String? {
            return AppUtils.getAndroidId()
        }

        @JavascriptInterface
        fun getPlatform(): String {
            // Matches the "$platform" value used in VipPurchageActivity's event payloads.
            return "1"
        }

        @JavascriptInterface
        fun getUtmSource(): String? {
            val userInfo: UserInfo = UserInfo.getInstance()
            return userInfo.getReferrer()
        }

        @JavascriptInterface
        fun getPageLocation(): String? {
            return source
        }

        @JavascriptInterface
        fun onPayResult(json: String?) {
            try {
                val js: JSONObject = JSONObject(json)
                val result: String = js.optString("result")
                when (result) {
                    "success" -> {
                        //支付成功
                        val datajs: JSONObject = js.optJSONObject("data")
                        val product_type: Int = datajs.optInt("product_type")
                        val price: String = datajs.optString("price")
                        val payment: String = datajs.optString("payment")
                        val orderNo: String = datajs.optString("order_no")

                        //刷新用户详细信息
                        val refreshUserInfo = IntBox()

                        // product_type 1 gives 9001 and 2 gives 9003. Any other value gives 9002,
                        // including 0 when the field is missing, because optInt returns 0 then.
                        if (product_type == 1) {
                            //vip
                            refreshUserInfo.value = 9001
                        } else
                            if (product_type == 2) {
                                refreshUserInfo.value = 9003
                            } else {
                                refreshUserInfo.value = 9002
                            }

                        // The IntBox is posted to the default EventBus for whatever subscribers
                        // are registered.
                        EventBus.getDefault().post(refreshUserInfo)

                        ToastUtils.getInstance().showTextWithDuration("Pay success", Toast.LENGTH_SHORT)

                        // The order query starts before finish, so its reply can arrive after the
                        // activity has closed.
                        reportOrder(orderNo, product_type)
                        finish()
                    }
                    "fail" -> {
                        //支付失败
                        ToastUtils.getInstance().showTextWithDuration("Failure", Toast.LENGTH_SHORT)
                        finish()
                    }
                    "pedding" -> {
                        //挂起
                        ToastUtils.getInstance().showTextWithDuration("Cancel", Toast.LENGTH_SHORT)
                        finish()
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        /**
         * Queries the payment by order number. On success it maps product_type to a label (1 to
         * "diamonds", 2 to "pkg_diamonds", anything else to "") and passes that label with the
         * response data to trackPurchase. Failures are ignored.
         */
        fun reportOrder(orderNo: String?, product_type: Int) {
            val params = AppUtils.buildRecord("order_no", orderNo)

            if (ApiClient.instance == null) {
                ApiClient.instance = ApiClient()
            }
            val observable = ApiClient.instance!!
                .retrofit!!
                .create(AppApiService::class.java)
                .queryPayment(params.toRequestBody())
            AppUtils.composeSecond(observable)
                .subscribe(object : BaseObserver<PayResult>() {
                    override fun onSuccess(t: BaseResponse<PayResult>) {
                        var type = ""
                        type = if (product_type == 1) {
                            "diamonds"
                        } else if (product_type == 2) {
                            "pkg_diamonds"
                        } else {
                            ""
                        }
                        AnalyticsTracker.getInstance().trackPurchase(type, t.data)
                    }

                    override fun onFailure(e: Throwable) {}
                })
        }
    }

    /**
     * Same pattern as in VipPurchageActivity: missingId follows the view being looked up, so the
     * exception names the first one that is absent.
     */
    override fun initViewBinding(view: View) {
        var missingId: Int = R.id.btn_close
        val closeButton: ImageView? = view.findViewById(R.id.btn_close)
        if (closeButton != null) {
            missingId = R.id.mFrameLayout
            val frameLayout: FrameLayout? = view.findViewById(R.id.mFrameLayout)
            if (frameLayout != null) {
                missingId = R.id.mProgressBar
                val progressBar: ProgressBar? = view.findViewById(R.id.mProgressBar)
                if (progressBar != null) {
                    // The root view is cast to LinearLayout.
                    binding = ProgressBinding(view as LinearLayout, closeButton, frameLayout, progressBar)
                    return
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroy() {
        if (webView != null) {
            // The WebView is detached from its parent and stopped before destroy. It is then set
            // to null so this block is skipped on a later call.
            binding.frameLayout.removeView(webView)
            webView!!.stopLoading()
            webView!!.destroyDrawingCache()
            webView!!.removeAllViews()
            webView!!.clearHistory()
            webView!!.destroy()
            webView = null
        }
        super.onDestroy()
        // inCall is reset only here and not in onPause, so it stays true while the activity is
        // paused.
        CallManager.getInstance().inCall = false
    }


    companion object {
        fun start(context: Context, url: String?) {
            val intent: Intent = Intent(context, WebPayActivity::class.java)
            // Only "url" is put, so source will be null in an activity started this way.
            intent.putExtra("url", url)
            context.startActivity(intent)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back first steps through the page history. Only when there is none left does the default
        // handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView!!.canGoBack()) {
            webView!!.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        try {
            super.onPause()
            // Calls the WebView's public no-argument onPause by name through reflection. Lookup
            // and invocation failures are caught, and their stack traces are printed.
            webView!!.javaClass.getMethod("onPause").invoke(webView)
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            // inCall is set before the reflective call, so it becomes true even if that call
            // fails.
            CallManager.getInstance().inCall = true
            webView!!.javaClass.getMethod("onResume").invoke(webView)
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        }
    }
}
