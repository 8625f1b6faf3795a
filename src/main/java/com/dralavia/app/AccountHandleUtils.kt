/*
 * Ends a user session and applies user blocks. logout, deviceOffline and tokenError each run
 * forceLogout on the main dispatcher. forceLogout asks the server to blank the push token, clears
 * the "BasePrefs" preferences, tears down the ConversationManager and CallManager singletons, and
 * restarts at LoginActivity in a fresh task. blockUser writes the block flag into the local
 * conversation table on the IO dispatcher. It then publishes the Block through blockUserData on
 * the main thread and, only when blocking, closes the open chat, anchor home and video call
 * screens.
 */
package com.dralavia.app

import android.content.Context
import android.content.Intent
import app.videocall.grid.SilentCallback
import app.chat.conversation.ConversationManager
import app.database.cache.ConversationCache
import app.net.api.AppApiService
import app.rtc.CallManager
import app.core.BaseApplication
import app.base.ActivityTracker
import app.network.ApiClient
import app.core.user.UserInfo
import app.util.AppUtils
import com.greenrobot.greendao.ConversationDao
import com.dralavia.app.entity.Block
import com.dralavia.app.home.AnchorHomeActivity
import com.dralavia.app.home.VideoCallActivity
import com.dralavia.app.login.LoginActivity
import com.dralavia.app.message.ChatActivity
import com.dralavia.app.report.DataReportUtil
import androidx.lifecycle.MutableLiveData
import f.z.s
import java.util.Objects
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Created on first access. After each blockUser write, observers receive the most recent Block.
 */
@get:JvmName("blockUserData")
val blockUserData: MutableLiveData<Block> by lazy { MutableLiveData<Block>() }
fun getBlockUserData() = blockUserData

fun forceLogout(context: Context) {
  // Reset the push token on the server
  val recordMap = AppUtils.buildRecord("fcm_token", " ")
  // Creates the shared ApiClient on demand so the token reset can still be sent when no client
  // exists yet.
  if (ApiClient.instance == null) {
    ApiClient.instance = ApiClient()
  }
  val retrofit = ApiClient.instance!!.retrofit!!
  val observable = retrofit.create(AppApiService::class.java).updateFcmCode(recordMap.toRequestBody())
  // The response is handed to SilentCallback, so the rest of the logout runs without waiting for
  // the server.
  AppUtils.composeSecond(observable).subscribe(SilentCallback())

  Objects.requireNonNull(UserInfo.getInstance())
  val appContext = BaseApplication.instance
  // The preferences handle is created from the application context only when s.e is still null.
  // Every key is then cleared with apply, which writes asynchronously.
  if (s.e == null) {
    s.e = appContext.getSharedPreferences("BasePrefs", Context.MODE_PRIVATE)
  }
  s.e.edit().clear().apply()

  val conversationManager = ConversationManager.getInstance()
  // Each collection is emptied before its reference is nulled, so any code still holding the same
  // map object sees it empty.
  conversationManager.conversationMap.clear()
  conversationManager.conversationMap = null
  conversationManager.hiddenConversations.clear()
  conversationManager.hiddenConversations = null
  ConversationManager.instance = null

  val callManager = CallManager.getInstance()
  // The RTM logout has to happen here, because rtmClient is set to null a few lines below.
  callManager.rtmClient.logout(null)
  callManager.rtcEngine = null
  callManager.eventHandler = null
  callManager.rtmClient = null
  CallManager.instance = null

  val intent = Intent(context, LoginActivity::class.java)
  // CLEAR_TASK together with NEW_TASK removes the existing activity stack, so Back cannot return
  // to logged-in screens. NEW_TASK also allows a non-Activity context to start the activity.
  intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
  context.startActivity(intent)
}

fun logout(context: Context) {
  // Both tracker calls are skipped when tracker is null; the forced logout still runs.
  DataReportUtil.tracker?.track("user_logout")
  DataReportUtil.tracker?.logout()
  GlobalScope.launch(Dispatchers.Main) {
    forceLogout(context)
  }
}

/**
 * Same as logout without the tracker calls, using the receiver as the context for the login
 * screen.
 */
fun Context.deviceOffline() {
  GlobalScope.launch(Dispatchers.Main) {
    forceLogout(this@deviceOffline)
  }
}

fun Context.tokenError() {
  GlobalScope.launch(Dispatchers.Main) {
    forceLogout(this@tokenError)
  }
}

fun blockUser(block: Block) {
  GlobalScope.launch(Dispatchers.IO) {
    val cacheDao = ConversationCache.getInstance()
    val userId = block.uid
    val blockCode = block.block
    // Binding order is the block flag, then the current user's id, then the blocked uid. Only
    // conversations owned by the signed-in user with that peer change.
    val startSQL = StringBuilder().append("UPDATE CONVERSATION SET ")
      .append(ConversationDao.Properties.IsBlock.columnName).append(" = ? WHERE ")
      .append(ConversationDao.Properties.User_id.columnName).append(" = ? AND ")
    val sql = AppUtils.appendTwo(startSQL, ConversationDao.Properties.Peer_id.columnName, " = ? ")

    cacheDao.session.database.execSQL(
      sql, arrayOf(blockCode, UserInfo.getInstance().userId, userId)
    )

    delay(500)

    withContext(Dispatchers.Main) {
      // LiveData.value must be set on the main thread, hence the withContext switch. Both block
      // and unblock events are published here.
      getBlockUserData().value = block
      if (!block.block) return@withContext
      val activityList = ActivityTracker.activities
      if (activityList.isNullOrEmpty()) return@withContext
      // Walks the list from the end, so indices of entries not yet visited stay valid if finished
      // activities are removed from the list.
      for (i in activityList.indices.reversed()) {
        val temp = activityList[i]
        if (temp is ChatActivity || temp is AnchorHomeActivity || temp is VideoCallActivity) temp.finish()
      }
    }
  }
}
