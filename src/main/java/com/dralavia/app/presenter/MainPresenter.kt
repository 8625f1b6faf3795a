/*
 * Main-screen presenter with no view of its own; it exposes state through LiveData fields. On
 * attach it registers with the event bus, sends the push token or asks FirebaseMessaging for one,
 * and loads user info and the app config. It can also start a 60-second timer for the free-match
 * guide, and it joins ActivityTracker's visibility listeners; onDetach undoes the bus and listener
 * registration. Foreground, background and continueStartup all call handleDauUser. That method
 * keeps a daily JSON record of online seconds and reports the total once a day when it passes
 * durationThreshold. dauLiveData carries the unread count excluding strangers, set at attach and
 * after each ConversationChangedEvent.
 */
package com.dralavia.app.presenter

import android.text.TextUtils
import com.google.firebase.messaging.FirebaseMessaging
import com.library.common.structure.BaseNoUIPresenter
import com.dralavia.app.model.CommonModel
import com.dralavia.app.model.UserModel
import androidx.lifecycle.MutableLiveData
import f.z.s
import io.reactivex.Observable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashMap
import java.util.TimeZone
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import org.greenrobot.eventbus.Subscribe
import app.account.EventData
import app.user.blacklist.AnalyticsTracker
import app.presenter.callback.AppConfigCallback
import app.presenter.callback.FcmTokenListener
import app.presenter.callback.FreeMatchGuideConsumer
import app.presenter.callback.NoOpUserCallback
import app.chat.conversation.ConversationManager
import app.chat.model.ConversationChangedEvent
import app.core.BaseApplication
import app.base.ActivityTracker
import app.network.RequestBodyBuilder
import app.core.rx.ThreadPools
import app.core.user.UserInfo
import shared.grpc.client.support.util.GrpcUtils
import app.util.AppUtils
import app.net.api.AppApiService
import app.network.ApiClient
import app.network.BaseObserver
import app.rtc.CallManager
import app.rtc.RtmLoginCallback
import com.dralavia.app.entity.RtmcToken
import com.library.common.http.BaseResponse

class MainPresenter : BaseNoUIPresenter(), ActivityTracker.VisibilityListener {

    val commonModel: CommonModel by lazy { CommonModel(lifecycleOwner()) }

    /**
     * 用户服务，获取用户信息
     */
    val userModel: UserModel by lazy { UserModel(lifecycleOwner()) }

    /**
     * 未读消息通知
     */
    val dauLiveData: MutableLiveData<Int> by lazy { MutableLiveData() }

    val accountEventLiveData: MutableLiveData<EventData> by lazy { MutableLiveData() }

    val tickLiveData: MutableLiveData<Any?> by lazy { MutableLiveData() }

    /** Set to 1 when the free-match guide is due. */
    val freeMatchLiveData: MutableLiveData<Int> by lazy { MutableLiveData() }

    /**
     * 每日在线时长上传
     */
    private val dauUserKey = "report_dau_user"

    /** Serialises the read-modify-write of the stored daily record. */
    private val dauLock = Any()

    // 打点事件名称
    private val onlineTimeEventName = "ONLINE_TIME_EVENT"
    /**
     * Measured in seconds, matching the second-based timestamps in handleDauUser.
     */
    private var durationThreshold = 60L * 10 // 10分鐘
    /**
     * Cleared by every saveDauRecord call, so only the first same-day update after the presenter
     * is created takes the +1-second branch.
     */
    private var firstRun = true

    /** The stay time from /v1/config; kept when the config gives none. */
    var stayTime = 0L

    /** Runs once the config request ends, either way: counts the online time from the start. */
    fun continueStartup() {
        // handleDauUser runs on its own IO task, so the RTM login is sent without waiting for it.
        handleDauUser()
        loginRtm()
    }

    /** Logs the user in to RTM with the token of /v1/token/rtm (RtmLoginCallback logs out first). */
    fun loginRtm() {
        // ApiClient.instance.retrofit is force-unwrapped, so a null retrofit throws here before
        // any request is made.
        userModel.subscribeWithCallback(
            ApiClient.instance.retrofit!!.create(AppApiService::class.java).getRtmToken(RequestBodyBuilder().toRequestBody()),
            userModel.lifecycle,
            object : BaseObserver<RtmcToken>() {
                override fun onSuccess(response: BaseResponse<RtmcToken>?) {
                    // A missing response, data or rtm value ends the call silently, and no login
                    // is tried.
                    val token = response?.data?.rtm ?: return
                    val manager = CallManager.getInstance()
                    manager.rtmClient.logout(RtmLoginCallback(manager, token))
                }

                // Failures are dropped; this method does not retry.
                override fun onFailure(e: Throwable?) {}
            })
    }

    override fun onDetach() {
        unregisterEventBus()
        val tracker = ActivityTracker.instance
        // The add in onAttach and this remove both lock the list itself, so they serialise with
        // each other and with any other code that locks the same list.
        synchronized(tracker.visibilityListeners) {
            tracker.visibilityListeners.remove(this)
        }
    }

    override fun onAttach() {
        registerEventBus()
        // The token comes from s.q1 under "push_token". A non-empty token is uploaded at once;
        // otherwise Firebase is asked for one and FcmTokenListener receives the result.
        val token = s.q1(BaseApplication.instance, "push_token", "")
        if (!TextUtils.isEmpty(token)) {
            commonModel.uploadFcmToken(token)
        } else {
            try {
                // An exception from FirebaseMessaging is printed, and attach carries on without a
                // token.
                FirebaseMessaging.getInstance().token.addOnCompleteListener(FcmTokenListener(this))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        userModel.loadUserInfo(NoOpUserCallback())
        val params = RequestBodyBuilder()
        // The config is requested with an empty RequestBodyBuilder body. AppConfigCallback
        // receives this presenter to handle the answer.
        userModel.subscribeWithCallback(userModel.userService.getConfig(params.toRequestBody()), userModel.lifecycle, AppConfigCallback(this))
        // The free-match timer starts only when s.O0 returns true for "new_user_recommend_"
        // (default false). After 60 seconds, FreeMatchGuideConsumer receives the tick.
        if (s.O0(BaseApplication.instance, "new_user_recommend_", false)) {
            val observable = Observable.timer(60, TimeUnit.SECONDS)
            val executor: ExecutorService = ThreadPools.backgroundExecutor
            AppUtils.composeSecond(observable)
                .subscribe(FreeMatchGuideConsumer(this))
        }
        val tracker = ActivityTracker.instance
        synchronized(tracker.visibilityListeners) {
            tracker.visibilityListeners.add(this)
        }
        // Seeds the unread count at attach, so observers have a value before any event arrives.
        dauLiveData.setValue(ConversationManager.getInstance().unreadCountExcludingStrangers)
    }

    override fun foreground() {
        handleDauUser()
    }

    override fun background() {
        handleDauUser()
    }

    fun handleDauUser() {
        // The whole read-update-write runs under dauLock on Dispatchers.IO, so overlapping
        // foreground, background and startup calls cannot interleave their updates to the stored
        // record.
        GrpcUtils.launchTask(scope, Dispatchers.IO, successBlock = {
            synchronized(dauLock) {
            val app = BaseApplication.instance
            // The day is taken in GMT+08:00, so a new day begins at midnight UTC+8 whatever the
            // device zone is.
            val today = SimpleDateFormat("yyyy-MM-dd").apply { timeZone = TimeZone.getTimeZone("GMT+08:00") }.format(Date(System.currentTimeMillis()))
            val timeStamp = System.currentTimeMillis() / 1000
            val dauRecordString = s.q1(app, dauUserKey, "")
            // With no stored record, a fresh one starts at 0 seconds with the current timestamp.
            if (dauRecordString.isNullOrEmpty()) {
                // 第一次保存
                saveDauRecord(today, timeStamp, 0)
                return@launchTask
            }
            try {
                val json = JSONObject(dauRecordString)
                val time = json.optString("time", "")
                val saveTimeStamp = json.optLong("timeStamp", 0L)
                val isUpload = json.optBoolean("upload", false)
                val currentTotalOnline = json.optLong("dauTime", 0L)
                // A record from another day is replaced by a new one at 0 seconds, and the old
                // day's total is not reported.
                if (time != today) {
                    saveDauRecord(today, timeStamp, 0)
                } else {
                    var duration: Long
                    // Worked example: stored dauTime 500, saved timeStamp 1000, now 1150, not the
                    // first run. Duration is 1150 - 1000 + 500 = 650, which reaches 600, so with
                    // upload false it is reported once and saved as 650 with upload true.
                    if (firstRun) {
                        // 应用启动，仅加1秒
                        duration = currentTotalOnline + 1
                    } else {
                        // 不是第一次保存时，计算两次时间差
                        duration = timeStamp - saveTimeStamp + currentTotalOnline
                    }
                    // After the day's report, later calls keep adding to duration but skip the
                    // upload, because isUpload is true.
                    if (duration >= durationThreshold) {
                        // 判断本日是否已经上传，如果上传了，只以 duration 作为累计值，不进行上传
                        if (!isUpload) {
                            // 达到门槛且是首次上传，上传打点信息
                            val map = LinkedHashMap<String, Any>()
                            map["duration"] = duration
                            // The !! throws if UserInfo has no instance. The event and the save
                            // are then both skipped.
                            map["userid"] = UserInfo.getInstance()!!.userId
                            AnalyticsTracker.getInstance().trackEvent2(onlineTimeEventName, map)
                            saveDauRecord(today, timeStamp, duration, true)
                            return@launchTask
                        }
                    }
                    // Below the threshold, or once already reported, the new total and timestamp
                    // are saved and the stored upload flag is kept.
                    saveDauRecord(today, timeStamp, duration, isUpload)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            }
        })
    }

    /**
     * Writes time, timeStamp, dauTime and upload as JSON and passes the string to s.E2 under
     * dauUserKey. handleDauUser reads the same keys back. uploadState defaults to false, so
     * first-day and new-day records start unreported.
     */
    fun saveDauRecord(time: String, tickTime: Long, duration: Long, uploadState: Boolean = false) {
        // 首次启动，只设置 Boolean 为false 即可，在 Boolean 不为false 时进行计算
        // 将计算出来的值包裹成json保存
        firstRun = false
        val mApp = BaseApplication.instance
        try {
            val json = JSONObject().apply {
                put("time", time)
                put("timeStamp", tickTime)
                put("dauTime", duration)
                put("upload", uploadState)
            }
            s.E2(mApp, dauUserKey, json.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAccountEvent(accountEventData: EventData) {
        // Forwards each account event from the bus to observers on the main thread.
        accountEventLiveData.setValue(accountEventData)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageReceivedEvent(event: ConversationChangedEvent?) {
        if (null == event) return
        // Recomputes the unread total on each non-null event rather than adjusting it step by
        // step.
        dauLiveData.setValue(ConversationManager.getInstance().unreadCountExcludingStrangers)
    }
}
