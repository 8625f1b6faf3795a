/*
 * Presenter for the conversation list. It reads conversations from ConversationManager, drops
 * blocked ones and hands the rest to the view, and it reloads the list on each
 * ConversationChangedEvent. It subscribes to the event bus in onAttach and unsubscribes in
 * onDetach, so events reach it only between those two calls. On each resume it works out whether a
 * notification reminder should show, publishes that through notifyTipOpen, and then requests ads.
 */
package com.dralavia.app.presenter

import android.app.AppOpsManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import com.library.common.structure.BaseUIPresenter
import com.dralavia.app.database.entity.Conversation
import com.dralavia.app.entity.AdsData
import com.dralavia.app.model.CommonModel
import androidx.lifecycle.MutableLiveData
import f.z.s
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.text.SimpleDateFormat
import java.util.Date
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe
import app.presenter.callback.ConversationAdsCallback
import app.chat.conversation.ConversationManager
import app.chat.model.ConversationChangedEvent
import app.core.BaseApplication
import app.callback.StateContract

class ConversationPresenter : BaseUIPresenter<StateContract<List<Conversation>>>() {

    /**
     * Lazy, so lifecycleOwner() is not read until the first ad request in onResume.
     */
    private val commonModel: CommonModel by lazy { CommonModel(lifecycleOwner()) }

    val adsLiveData: MutableLiveData<AdsData> by lazy { MutableLiveData() }

    /**
     * Set again on every onResume; true only while notifications are off and the tip has not been
     * closed today.
     */
    val notifyTipOpen: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    override fun onDetach() {
        unregisterEventBus()
    }

    override fun onAttach() {
        registerEventBus()

    }

    fun loadConversations() {
        // If loadConversations returns null, or every entry is blocked, the filtered list is empty
        // and the view gets resume() instead of setData. For example, three conversations that are
        // all blocked lead to resume().
        val list = ConversationManager.getInstance().loadConversations()?.filter { !it.isBlock }?.toMutableList()
        if (list != null && list.isNotEmpty()) view?.setData(list)
        else view?.resume()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageReceivedEvent(event: ConversationChangedEvent?) {
        // A null event is ignored. Any other event reloads the whole list rather than updating one
        // entry.
        if (null == event) return
        loadConversations()
    }

    override fun onResume() {
        super.onResume()
        val context = BaseApplication.instance
        val manager = androidx.core.app.NotificationManagerCompat.from(context)
        var isEnabled = true
        // From API 24, NotificationManagerCompat answers directly. Older releases fall back to
        // AppOpsManager, reached through reflection.
        if (Build.VERSION.SDK_INT >= 24) {
            isEnabled = manager.areNotificationsEnabled()
        } else {
            val mAppOps: AppOpsManager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            val appInfo: ApplicationInfo = context.getApplicationInfo()
            val pkg: String = context.getApplicationContext().getPackageName()
            val uid: Int = appInfo.uid
            try {
                val appOpsClass = Class.forName(AppOpsManager::class.java.name)
                // checkOpNoThrow and OP_POST_NOTIFICATION are hidden AppOpsManager members. The op
                // counts as enabled only when the returned mode is 0, which is
                // AppOpsManager.MODE_ALLOWED.
                val checkOp: Method = appOpsClass.getMethod("checkOpNoThrow", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java)
                val opPostNotification: Field = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION")
                // OP_POST_NOTIFICATION is a static field, so Field.get ignores the object passed
                // in.
                val value: Int = opPostNotification.get(Int::class.javaObjectType) as Int
                isEnabled = checkOp.invoke(mAppOps, value, uid, pkg) as Int == 0
            } catch (e: ClassNotFoundException) {
                isEnabled = true
            } catch (e: NoSuchMethodException) {
                isEnabled = true
            } catch (e: NoSuchFieldException) {
                isEnabled = true
            } catch (e: InvocationTargetException) {
                isEnabled = true
            } catch (e: IllegalAccessException) {
                isEnabled = true
            } catch (e: RuntimeException) {
                isEnabled = true
            }
        }

        // 通知未开启且今天未关闭过提示时显示
        val showSetting =
            !isEnabled && SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis())) != s.q1(
                BaseApplication.instance, "close_notify", ""
            )
        // The date is formatted as yyyy-MM-dd in the device's default time zone and compared with
        // the value s.q1 returns for "close_notify". Once that value equals today's string, the
        // tip stays hidden for the rest of that local day.
        notifyTipOpen.setValue(showSetting)

        // Ads are requested with the argument 4 on every resume. ConversationAdsCallback receives
        // this presenter to handle the result.
        commonModel.loadAds(
            4,
            ConversationAdsCallback(this)
        )
    }
}
