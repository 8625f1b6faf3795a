/*
 * Keeps at most one banner view per activity and decides, for each incoming conversation, whether
 * to refill an existing banner or attach a new one to the foreground activity. The singleton
 * registers itself with ActivityTracker when created and uses the resumed and destroyed callbacks
 * to keep currentActivity and the per-activity map up to date. postMessage hands the UI work to
 * the main looper through MessageInAppDismissTask or MessageInAppShowTask, passing the manager
 * along, while playAlert sounds the default notification tone and vibrates.
 */
package com.dralavia.app.view.notification

import android.app.Activity
import android.content.Context
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.ViewGroup
import app.core.BaseApplication
import app.base.ActivityTracker
import app.base.ActivityTracker.ActivityListener
import app.notification.listener.MessageInAppDismissTask
import app.notification.listener.MessageInAppShowTask
import com.dralavia.app.database.entity.Conversation
import com.dralavia.app.home.VideoCallActivity
import app.util.AppUtils

class MessageInAppManager private constructor() : ActivityListener {

    companion object {

        /**
         * Synchronized lazy creation runs the init block, with its listener registration and
         * ringtone lookup, once on first access.
         */
        val instance: MessageInAppManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { MessageInAppManager() }
    }

    var viewsByActivity = HashMap<Activity?, MessageInApp>()
    private var vibrator : Vibrator?=null
    private var ringtone: Ringtone?=null
    private var currentActivity : Activity?=null

    init {
        // Locking the shared list keeps this add from interleaving with other code that
        // synchronizes on the same list.
        synchronized(ActivityTracker.activityListeners) {
            ActivityTracker.activityListeners.add(this)
        }
        val appContext = BaseApplication.instance
        val service = appContext.getSystemService(Context.VIBRATOR_SERVICE)
        if(service is Vibrator){
         vibrator=service
        }
        val uri: Uri?
        uri = try {
            RingtoneManager.getActualDefaultRingtoneUri(
                appContext,
                RingtoneManager.TYPE_NOTIFICATION
            )
        } catch (ignored: java.lang.Exception) {
            ignored.printStackTrace()
            null
        }
        ringtone = if(uri!=null){
            RingtoneManager.getRingtone(appContext, uri)
        }else{
            null
        }
    }

    override fun destroyed(activity: Activity?) {
        viewsByActivity.remove(activity)
        // The identity check clears currentActivity only when the destroyed activity is the one
        // last resumed.
        if (currentActivity === activity) {
            currentActivity = null
        }
    }

    override fun resumed(activity: Activity?) {
        currentActivity = activity
    }

    /**
     * Pausing leaves currentActivity unchanged, so a paused activity that is not yet destroyed
     * still receives banners.
     */
    override fun paused(activity: Activity?) {}

    fun playAlert() {
        // Stopping first makes the tone restart from the beginning if it is still playing.
        ringtone?.stop()
        ringtone?.play()

        // API 26 and later vibrates for 1000 ms at default amplitude; older versions use the
        // duration-only call for 200 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator?.vibrate(VibrationEffect.createOneShot(1000, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator?.vibrate(200)
        }
    }

    fun postMessage(item: Conversation) {
        // The preference defaults to true, so banners appear unless it has been stored as false.
        if(!AppUtils.getBoolean(BaseApplication.instance, "message_top_up", true)){
            return
        }
        var view = viewsByActivity[currentActivity]
        // A view whose shown flag is true falls through to the else branch, where a new view
        // replaces it in the map.
        if (view != null && !view.shown) {
            val mainHandler = Handler(Looper.getMainLooper())
            mainHandler.post(MessageInAppDismissTask(view,item,this))
        } else if(currentActivity != null && currentActivity !is VideoCallActivity) {
            val content = currentActivity!!.window.decorView as ViewGroup
            view = MessageInApp(currentActivity!!)
            val params = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            viewsByActivity[currentActivity] = view
            val mainHandler = Handler(Looper.getMainLooper())
            mainHandler.post(
                MessageInAppShowTask(content, view, params,item,this)
            )
        }
    }
}
