/*
 * Shows the splash screen, reports an app_launch event and then sends the user on to the next
 * screen. initView sets the splash image and turns on ThinkingAnalytics auto-tracking. It also
 * builds a sorted map of device and app fields, signs it from its joined values, posts it, and
 * last of all creates the WeakCallbackHandler. initData either posts a delayed message to that
 * handler for a logged-in user or starts a social login request, and logs AppsFlyer and Firebase
 * events in both cases. handleMessage takes the delayed message, reads any notification payload
 * from the launch intent, opens a chat or MainActivity, and finishes the splash.
 */
package com.dralavia.app.main

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.thinkingdata.android.ThinkingAnalyticsSDK

import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.gyf.immersionbar.ImmersionBar
import com.library.common.http.BaseResponse
import com.library.common.structure.BaseNoUIPresenter
import com.dralavia.app.comm.BaseActivity
import com.dralavia.app.database.entity.MessageRecord
import com.dralavia.app.entity.UserData
import com.dralavia.app.message.ChatActivity
import com.dralavia.app.report.DataReportUtil
import com.dralavia.app.report.DataReportUtil.ReportResultCallback
import com.videochat.zokapro.R

import app.bootstrap.Analytics
import app.account.UserLoginCallback
import app.chat.conversation.ConversationManager
import app.util.AppUtils
import app.core.BaseApplication
import app.callback.Callback
import app.core.exec.WeakCallbackHandler
import app.network.ApiClient
import app.network.RequestBodyBuilder
import app.core.rx.ThreadPools
import app.core.user.UserInfo
import com.google.gson.Gson
import app.net.api.AppApiService
import app.ui.binding.IconLabelBinding
import app.user.blacklist.AnalyticsTracker

import io.reactivex.Observable

import java.util.ArrayList
import java.util.TreeMap
import java.util.concurrent.ExecutorService

class SplashActivity : BaseActivity(), Handler.Callback {

    /**
     * Set at the end of initView and cleared in onDestroy. initData posts through it with a safe
     * call, so nothing is queued while it is null.
     */
    @JvmField
    var handler: WeakCallbackHandler? = null

    /**
     * Assigned in initViewBinding. Because it is lateinit, reading it before that assignment
     * throws.
     */
    lateinit var binding: IconLabelBinding

    companion object {
        const val INITIAL_VALUE: Int = 0
    }

    /**
     * A logged-in user skips the network and waits 1200 ms before handleMessage routes onward.
     * Otherwise a type_id 3 social login is sent with the encoded token and UserLoginCallback
     * receives the result. That request is bound to the activity lifecycle, unlike the launch
     * event in initView.
     */
    override fun initData() {
        if (UserInfo.getInstance().isLoggedIn) {
            Analytics.onAppLaunch()
            handler?.sendEmptyMessageDelayed(10001, 1200)
        } else {
            var builder: RequestBodyBuilder = RequestBodyBuilder()

            builder.put("type_id", 3)
            builder.put("third_token", Analytics.encodeToken(f.z.s.J0()))

            val observable: Observable<BaseResponse<UserData>> = ApiClient.getInstance()
                .retrofit!!
                .create(AppApiService::class.java)
                .loginWithSocial(builder.toRequestBody())
            val executor: ExecutorService = ThreadPools.backgroundExecutor
            AppUtils.composeSecond(observable)
                .compose(this.bindToLifecycle<BaseResponse<UserData>>())
                .subscribe(UserLoginCallback(this))
        }

        // These two analytics calls run on every launch, whether or not the user was logged in.
        AnalyticsTracker.getInstance()
        AppsFlyerLib.getInstance().trackEvent(BaseApplication.instance, "af_event_active", null)

        AnalyticsTracker.getInstance()
        FirebaseAnalytics.getInstance(BaseApplication.instance).logEvent(
            FirebaseAnalytics.Event.LOGIN, null
        )
    }

    override fun initView(bundle: Bundle?) {
        this.binding.iconView.setImageResource(R.drawable.icon_splash_mid2)

        DataReportUtil.identifyUser()
        DataReportUtil.registerSuperProperties()
        // Events the ThinkingAnalytics SDK records automatically. If DataReportUtil.tracker is
        // null, the list is built but never applied.
        val autoEventTypeSet: ArrayList<ThinkingAnalyticsSDK.AutoTrackEventType> =
            ArrayList<ThinkingAnalyticsSDK.AutoTrackEventType>()
        autoEventTypeSet.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_INSTALL)
        autoEventTypeSet.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_START)
        autoEventTypeSet.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_END)
        autoEventTypeSet.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_VIEW_SCREEN)
        autoEventTypeSet.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_CLICK)
        autoEventTypeSet.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_CRASH)
        val analyticsSdk = DataReportUtil.tracker
        analyticsSdk?.enableAutoTrack(
            autoEventTypeSet
        )
        // A TreeMap iterates its keys in sorted order. The signature below is built from the
        // values in that order, so an unordered map would give a different sign for the same
        // fields.
        val map: MutableMap<String?, Any?> =
            TreeMap<String?, Any?>()
        // The dollar signs are escaped so the literal "$" reaches the key names instead of
        // starting a Kotlin string template.
        AppUtils.appendSettingDeviceAndPut(
            AppUtils.putTwoSettings(map, "\$ID", "\$nickname"),
            "",
            map,
            "\$sex",
            "\$version"
        )
        AppUtils.appendSettingAndPut(
            AppUtils.putQueryResult(BaseApplication.instance, "user_city", "", map, "\$city"),
            "",
            map,
            "\$age"
        )
        map.put("\$phoneBrand", Build.BRAND)
        map.put("\$osVersion", Build.VERSION.RELEASE)
        map.put("\$utmSource", AppUtils.putPairsReturnConfig(map, "\$os", "Android", "\$role", "1"))
        map.put("\$platform", "1")
        map.put("channel", "zokaPro")
        AppUtils.putStringAndInt(
            map,
            "\$locale",
            AppUtils.putLocalizedString(
                BaseApplication.instance,
                io.agora.rtc.R.string.app_name,
                map,
                "\$app",
                "\$bundle"
            ),
            26,
            "\$appId"
        )
        AppUtils.putPairWithDefault(map, "\$env", "production", "\$deviceId")
        map.put("event", "app_launch")
        // Seconds since the epoch, not milliseconds: 1700000000123 ms becomes 1700000000.
        map.put("time", System.currentTimeMillis() / 1000)
        val apiService = ApiClient.getInstance().retrofit!!.create(AppApiService::class.java)
        var stringBuilder = StringBuilder()

        // Joins every value with "|" in key order. sign is added to the map only after this loop,
        // so it is not part of its own input.
        val iterator = map.values.iterator()
        while (iterator.hasNext()) {
            AppUtils.appendNextItem(iterator, stringBuilder, "|")
        }

        AppUtils.appendAndPut(stringBuilder, "SIGN_SECRET_PLACEHOLDER", map, "sign")

        // Result goes to ReportResultCallback. This request is not bound to the lifecycle and does
        // not delay navigation.
        val observable: Observable<BaseResponse<Any>> = apiService.sendDigEvent(map)
        val executor: ExecutorService = ThreadPools.backgroundExecutor
        AppUtils.composeFirst(observable)
            .subscribe(ReportResultCallback())

        // Passes this activity as the Handler.Callback, so the delayed 10001 message from initData
        // arrives in handleMessage.
        handler = WeakCallbackHandler(this)
    }

    /**
     * Draws the splash under a transparent status bar instead of padding the layout for system
     * windows.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .transparentStatusBar()
            .init()
    }

    /**
     * Only message 10001 is acted on. A payload_message extra is parsed as a MessageRecord: a null
     * record or type 1000 opens MainActivity, and any other type is saved, turned into a
     * conversation and opened in ChatActivity. Missing extras, an empty payload or any exception
     * fall back to MainActivity, and every branch finishes the splash. Returning false reports the
     * message as not consumed.
     */
    override fun handleMessage(message: Message): Boolean {
        if (message.what == 10001) {
            val bun = getIntent().getExtras()
            if (bun != null) {
                try {
                    val f = bun.getString("payload_message")
                    if (!TextUtils.isEmpty(f)) {
                        val m = Gson().fromJson<MessageRecord>(
                            f,
                            MessageRecord::class.java
                        )
                        if (m == null || m.message_type == 1000) {
                            // just to app
                            startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                            finish()
                            // Returns here so the finish at the end of the try block does not run
                            // a second time.
                            return false
                        }

                        // Type 6 also reports a story call to analytics before the message is
                        // stored.
                        if (m.message_type == 6) {
                            DataReportUtil.reportStoryCallReceived(m.extra_id)
                        }
                        ConversationManager.getInstance().saveMessage(m)
                        val c =
                            ConversationManager.getInstance().buildConversation(m, false, false)
                        // When is_strange is 2 and is_strange_notify is 0, both flags are reset to
                        // 0 before saving, so the stored conversation is no longer flagged as
                        // strange.
                        if (c.is_strange == 2 && c.is_strange_notify == 0) {
                            c.is_strange = 0
                            c.is_strange_notify = 0
                            Log.e("conversation", "0goNextActivity")
                        }

                        ConversationManager.getInstance().saveConversation(c)
                        ChatActivity.startChat(this@SplashActivity, c.peer_id, c.peer_name)
                    } else {
                        startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                    }
                    finish()
                } catch (e: Exception) {
                    startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                    finish()
                }
            } else {
                // just to app
                startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                finish()
            }
        }
        return false
    }

    /**
     * Left empty so the back button cannot close the splash before routing happens.
     */
    override fun onBackPressed() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }

    /**
     * Checks each required view in turn while i holds the ID being looked up. The first failed
     * lookup falls through to the throw with that exact ID. If all four are found, the binding is
     * built and the method returns early.
     */
    override fun initViewBinding(view: View) {
        var i = R.id.iv_splash
        val ivSplash = view.findViewById<ImageView?>(i)
        if (ivSplash != null) {
            i = R.id.tv_app_name
            val tvAppName = view.findViewById<TextView?>(i)
            if (tvAppName != null) {
                i = R.id.tv_app_version
                val tvAppVersion = view.findViewById<TextView?>(i)
                if (tvAppVersion != null) {
                    i = R.id.tv_splash_tips
                    val tvSplashTips = view.findViewById<TextView?>(i)
                    if (tvSplashTips != null) {
                        this.binding = IconLabelBinding(
                            view as ConstraintLayout,
                            ivSplash,
                            tvAppName,
                            tvAppVersion,
                            tvSplashTips
                        )
                        return
                    }
                }
            }
        }
        val missingId = view.getResources().getResourceName(i)
        throw NullPointerException("Missing required view with ID: " + missingId)
    }

    /**
     * Reads binding after super.onCreate returns; if it has not been assigned by then, the
     * lateinit access throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.binding.labelText.text = AppUtils.startBuilder("version ")
            .append(AppUtils.getVersionName()).toString()
    }

    /**
     * Removes the pending 10001 message so handleMessage cannot start another activity after this
     * one is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (handler != null) {
            handler!!.removeCallbacksAndMessages(null)
            handler = null
        }
    }
}
