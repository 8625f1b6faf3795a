/*
 * Receives Firebase data pushes and parses the payload_message entry into a MessageRecord. It
 * saves the record and its conversation through ConversationManager, then either opens or
 * announces a story call, or shows a message notification while the app is backgrounded. New
 * tokens are saved and uploaded when a user is logged in, and are always passed to AppsFlyer.
 * onMessageReceived depends on onCreate having created the Gson parser.
 */
package com.dralavia.app.push

import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.util.Log
import app.core.BaseApplication
import app.core.rx.ThreadPools
import app.base.ActivityTracker
import app.network.ApiClient
import app.network.RequestBodyBuilder
import app.core.user.UserInfo
import app.bootstrap.Analytics
import app.rtc.CallManager
import app.chat.conversation.ConversationManager
import app.notification.NotificationHelper
import app.net.api.AppApiService
import app.push.fcm.FcmResponseCallback
import app.util.AppUtils
import com.appsflyer.AppsFlyerLib
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.dralavia.app.database.entity.MessageRecord
import com.dralavia.app.home.VideoCallActivity
import com.dralavia.app.report.DataReportUtil
import com.google.gson.Gson

class FcmMessageService : FirebaseMessagingService() {
    lateinit var jsonParser: Gson

    override fun onCreate() {
        super.onCreate()
        jsonParser = Gson()
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        val data = message.data ?: return
        jsonParser.toJson(data)
        // Pushes carrying this key are dropped before any parsing, so they create no record or
        // notification.
        if (data.containsKey("af-uinstall-tracking")) return
        val contentStr = data["payload_message"]
        if (contentStr == null || TextUtils.isEmpty(contentStr)) return
        try {
            if (!TextUtils.isEmpty(contentStr)) {
                val record = jsonParser.fromJson(contentStr, MessageRecord::class.java)
                if (record != null) {
                    // A record of type 1000 is neither saved nor notified; every other type is
                    // saved before its conversation is built and saved.
                    if (record.message_type != 1000) {
                        ConversationManager.getInstance().saveMessage(record)
                        val conversation = ConversationManager.getInstance()
                                .buildConversation(record, false, false)
                        val strangeLimitReached =
                            ConversationManager.getInstance().isStrangeLimitReached()
                        // A flag of 1 is kept; any other value becomes 0 when the stranger limit
                        // is reached and 1 otherwise, so with the limit reached a flag of 3 ends
                        // as 0 and suppresses the notification below.
                        if (conversation.is_strange_notify != 1) {
                            if (strangeLimitReached) {
                                conversation.is_strange_notify = 0
                            } else {
                                conversation.is_strange_notify = 1
                            }
                        }
                        ConversationManager.getInstance().saveConversation(conversation)
                        // Type 7 is stored but triggers neither a call screen nor a notification.
                        if (record.message_type != 7) {
                            val isInBackground = ActivityTracker.instance.isInBackground
                            if (record.message_type == 6) {
                                DataReportUtil.reportStoryCallReceived(record.extra_id)
                                // The call screen is launched only when CallManager does not
                                // report itself in the background.
                                if (!CallManager.getInstance().isInBackground()) {
                                    val app = BaseApplication.instance
                                    val intent = Intent(app, VideoCallActivity::class.java).apply {
                                        putExtra("isCaller", true)
                                        putExtra("isStoryCaller", true)
                                        putExtra("extra_id", record.extra_id)
                                        putExtra("peerId", record.sender_id)
                                        putExtra("source", record.scene)
                                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    }
                                    // On API 28 and later a backgrounded app gets a call
                                    // notification holding the intent; otherwise the activity
                                    // starts from the application context, which needs NEW_TASK.
                                    if (isInBackground && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                        NotificationHelper.getInstance().showCallNotification(intent)
                                    } else {
                                        app.startActivity(intent)
                                    }
                                    Analytics.trackStoryCallStart()
                                }
                            } else {
                                // Message notifications appear only while the app is backgrounded
                                // and the conversation's flag is not 0, and each one shown is
                                // reported.
                                if (isInBackground && conversation.is_strange_notify != 0) {
                                    NotificationHelper.getInstance().showMessageNotification(conversation)
                                    DataReportUtil.reportPushNotificationShow(
                                        "message",
                                        conversation.peer_id
                                    )
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure is logged and swallowed, so that push is dropped while steps already
            // done, such as the saved message, remain.
            Log.e("FcmMessageService", "Failed to handle push message", e)

        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // The token is stored and uploaded only for a logged-in user with a non-empty token; the
        // AppsFlyer update below runs in every case.
        if (UserInfo.getInstance().isLoggedIn && !TextUtils.isEmpty(token)) {
            AppUtils.putString(BaseApplication.instance, "push_token", token)
            val data = RequestBodyBuilder()
            data.put("fcm_token", token)
            // Create the shared API client on first use
            if (ApiClient.instance == null) {
                ApiClient.instance = ApiClient(null)
            }
            val client = ApiClient.instance!!
            // Asserted non-null; a null retrofit throws here, skipping the upload and the
            // AppsFlyer update.
            val apiClient = client.retrofit!!
                    .create(AppApiService::class.java).updateFcmCode(data.toRequestBody())
            val executor = ThreadPools.backgroundExecutor
            AppUtils.composeFirst(apiClient)
                .subscribe(FcmResponseCallback(this))
        }
        AppsFlyerLib.getInstance().updateServerUninstallToken(applicationContext, token)
    }
}
