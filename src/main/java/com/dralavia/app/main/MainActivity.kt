/*
 * Main screen that hosts HomeFragment, MessageFragment and MineFragment in a ViewPager2 with
 * swiping disabled, so pages change only through the bottom bar click listeners and the select
 * methods. initViewBinding builds PagerBinding2 and LottieEffectBinding from the layout. initView
 * then uses both to set up the status bar, an analytics event, the pager, the listeners and a
 * one-minute timer. initData starts an update check, binds TimedTaskService and observes two
 * LiveData streams of MainPresenter. onDestroy resets CallManager, unbinds the service and
 * disposes the timer, and a back press exits only when repeated within two seconds.
 */
package com.dralavia.app.main

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.account.AccountEventHandler
import app.account.ConstellationClickListener
import app.account.CountIncrementer
import app.account.HomeClickListener
import app.account.MessageBadgeObserver
import app.account.MessageClickListener
import app.account.MineClickListener
import app.account.OnlineHeartbeatConsumer
import app.account.PageChangeListener
import app.anchor.home.HomeFragment
import app.bootstrap.Analytics
import app.chat.message.MessageFragment
import app.core.rx.composeSecond
import app.core.toast.ToastUtils
import app.core.user.UserInfo
import app.discover.ui.FragmentPageAdapter
import app.listener.MineFragment
import app.main.update.UpdateCheckCallback
import app.main.update.UpdateManager
import app.net.api.AppApiService
import app.network.ApiClient
import app.network.RequestBodyBuilder
import app.rtc.CallManager
import app.ui.binding.LottieEffectBinding
import app.ui.binding.PagerBinding2
import com.google.android.material.transition.platform.MaterialContainerTransformSharedElementCallback
import com.airbnb.lottie.LottieAnimationView
import com.gyf.immersionbar.ImmersionBar
import com.library.common.structure.BaseUIPresenter
import com.dralavia.app.comm.BaseActivity
import com.dralavia.app.presenter.MainPresenter
import com.dralavia.app.report.DataReportUtil
import com.dralavia.app.websocket.TimedTaskService
import com.videochat.zokapro.R
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.TimeUnit

/**
 * 首页底部导航
 */
class MainActivity : BaseActivity() {

    companion object {
        /**
         * Pager index of HomeFragment, the first entry added to fragments.
         */
        const val TAB_HOME = 0
    }

    /**
     * Both bindings are assigned in initViewBinding and read by initView and the tab methods, so
     * they must be set before either of those runs.
     */
    lateinit var pagerBinding: PagerBinding2
    lateinit var navBinding: LottieEffectBinding

    /**
     * Time in milliseconds of the last back press that showed the exit toast; starting at 0 means
     * the first press always shows it.
     */
    var lastBackPressTime = 0L

    override fun createPresenter(): BaseUIPresenter<*>? {
        // The presenter comes from ViewModelProvider, so the activity gets its retained
        // MainPresenter instance, which is cast to MainPresenter wherever it is used.
        presenter = ViewModelProvider(this)[MainPresenter::class.java]
        return presenter as MainPresenter?
    }

    override fun initData() {

        val updateManager = UpdateManager(this)

        // The update check runs only when UpdateManager exposes a non-null activity; that
        // activity's lifecycle bounds the request, and UpdateCheckCallback receives the response.
        updateManager.activity?.let {
            val bodyBuilder = RequestBodyBuilder()
            // The shared ApiClient is created lazily the first time any screen needs it.
            if (ApiClient.instance == null) {
                ApiClient.instance = ApiClient(null)
            }
            val apiClient = ApiClient.instance!!
            apiClient.retrofit!!.create(AppApiService::class.java)
                .getUpInfo(bodyBuilder.toRequestBody())
                .composeSecond()
                .compose(it.bindToLifecycle())
                .subscribe(UpdateCheckCallback(updateManager))
        }

        // Connection for TimedTaskService: serviceBound becomes true on connect, and a disconnect
        // triggers a fresh bindService with the same connection object.
        timedServiceConnection = object : ServiceConnection {
            override fun onServiceConnected(className: ComponentName, service: IBinder) {
                serviceBound = true
            }

            override fun onServiceDisconnected(arg0: ComponentName) {
                bindService(
                    Intent(this@MainActivity, TimedTaskService::class.java),
                    timedServiceConnection,
                    Context.BIND_AUTO_CREATE
                )
            }
        }
        // bindService reports whether binding was started; onDestroy checks this flag to decide
        // whether to unbind.
        serviceBound = bindService(
            Intent(this, TimedTaskService::class.java),
            timedServiceConnection,
            Context.BIND_AUTO_CREATE
        )

        (presenter as MainPresenter).accountEventLiveData.observe(this, AccountEventHandler(this))
        (presenter as MainPresenter).dauLiveData.observe(this, MessageBadgeObserver(this))
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before any content is set, so this and the shared
        // element setup run ahead of super.onCreate.
        this.window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        /**
         * 动画
         */
        setExitSharedElementCallback(MaterialContainerTransformSharedElementCallback())
        // During the transition, shared elements are drawn in their own view hierarchy rather than
        // in the window overlay.
        window.setSharedElementsUseOverlay(false)
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutId() = R.layout.activity_main

    /**
     * 初始化开启沉浸式
     */
    override fun initView(savedInstanceState: Bundle?) {

        // Content is laid out behind a transparent status bar with dark icons, and keyboardEnable
        // lets the layout adjust when the soft keyboard opens.
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .statusBarColor(R.color.translate)
            .statusBarDarkFont(true)
            .keyboardEnable(true)
            .init()

        Analytics.initialize()
        // A new_device event carrying the current user id is sent on every initView where a
        // tracker exists; a JSONException from put is only printed.
        if (DataReportUtil.tracker != null) {
            val jsonObject = JSONObject()
            try {
                jsonObject.put("first_check_id", UserInfo.getInstance().userId)
                DataReportUtil.tracker!!.track("new_device", jsonObject)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }

        // The order fixes the pager indices (0 home, 1 message, 2 mine), which the select methods
        // rely on.
        fragments.apply {
            add(HomeFragment())
            add(MessageFragment())
            add(MineFragment())
        }
        pagerBinding.pager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // With the limit equal to the page count of 3, every fragment stays created once the pager
        // has laid it out, so switching tabs does not recreate pages.
        pagerBinding.pager.offscreenPageLimit = fragments.size
        // Swiping is off, so the page changes only through setCurrentTab.
        pagerBinding.pager.isUserInputEnabled = false
        pagerBinding.pager.registerOnPageChangeCallback(PageChangeListener(this))
        val adapter = FragmentPageAdapter(this, fragments)
        pagerBinding.pager.adapter = adapter


        navBinding.rlConstellation.setOnClickListener(ConstellationClickListener(this))
        navBinding.rlHome.setOnClickListener(HomeClickListener(this))
        navBinding.rlMessage.setOnClickListener(MessageClickListener(this))
        navBinding.rlMine.setOnClickListener(MineClickListener(this))


        // Opens on the home tab, which also sets the initial icon states.
        selectHomeTab()


        // Emits first after one minute and then every minute on RxJava's computation scheduler;
        // each tick goes through CountIncrementer and then OnlineHeartbeatConsumer, and the
        // Disposable is kept so onDestroy can stop it.
        minuteTimer = Observable.interval(1, 1, TimeUnit.MINUTES)
            .map(CountIncrementer(this))
            .subscribe(OnlineHeartbeatConsumer(this))

    }

    fun setCurrentTab(home: Int) {
        // Jumps to the page without the smooth scroll animation.
        pagerBinding.pager.setCurrentItem(home, false)
    }

    lateinit var timedServiceConnection: ServiceConnection
    var minuteTimer: Disposable? = null
    val fragments = mutableListOf<Fragment>()
    var serviceBound = false
    /**
     * Each select method sets its own icon to the selected drawable and the other three to normal,
     * then moves the pager; lottieFirst keeps its normal drawable in all three methods.
     */
    fun selectMessageTab() {
        navBinding.lottieThird.setImageResource(R.drawable.icon_message_select)
        navBinding.lottieSecond.setImageResource(R.drawable.icon_home_normal)
        navBinding.lottieFirst.setImageResource(R.drawable.icon_constellation_normal)
        navBinding.lottieFourth.setImageResource(R.drawable.icon_mine_normal)
        // Index 1 is MessageFragment in fragments.
        setCurrentTab(1)
    }

    fun selectHomeTab() {
        navBinding.lottieSecond.setImageResource(R.drawable.icon_home_select)
        navBinding.lottieFirst.setImageResource(R.drawable.icon_constellation_normal)
        navBinding.lottieThird.setImageResource(R.drawable.icon_message_normal)
        navBinding.lottieFourth.setImageResource(R.drawable.icon_mine_normal)
        setCurrentTab(TAB_HOME)
    }

    fun selectMineTab() {
        navBinding.lottieFourth.setImageResource(R.drawable.icon_mine_select)
        navBinding.lottieSecond.setImageResource(R.drawable.icon_home_normal)
        navBinding.lottieFirst.setImageResource(R.drawable.icon_constellation_normal)
        navBinding.lottieThird.setImageResource(R.drawable.icon_message_normal)
        // Index 2 is MineFragment in fragments.
        setCurrentTab(2)
    }

    override fun initViewBinding(view: View) {
        // Each lookup first records its id in missingId or navMissingId, so the thrown exception
        // names the first absent view. Example: if memory_img is found but net_img is missing,
        // missingId is left at net_img.
        var missingId = R.id.memory_img
        val memoryImg = view.findViewById<AppCompatImageView>(R.id.memory_img)
        if (memoryImg != null) {
            missingId = R.id.net_img
            val netImg = view.findViewById<AppCompatImageView>(R.id.net_img)
            if (netImg != null) {
                missingId = R.id.view_pager
                val viewPager = view.findViewById<ViewPager2>(R.id.view_pager)
                if (viewPager != null) {
                    // The root must be a ConstraintLayout or this cast throws; pagerBinding is
                    // assigned before the bottom bar lookups, so it stays set even if one of them
                    // fails.
                    val root = view as ConstraintLayout
                    pagerBinding = PagerBinding2(root, memoryImg, netImg, viewPager)
                    var navMissingId = R.id.bottom_card_view
                    val bottomCardView = root.findViewById<ConstraintLayout>(R.id.bottom_card_view)
                    if (bottomCardView != null) {
                        navMissingId = R.id.lottieView_constellation
                        val lottieConstellation = root.findViewById<LottieAnimationView>(R.id.lottieView_constellation)
                        if (lottieConstellation != null) {
                            navMissingId = R.id.lottieView_home
                            val lottieHome = root.findViewById<LottieAnimationView>(R.id.lottieView_home)
                            if (lottieHome != null) {
                                navMissingId = R.id.lottieView_message
                                val lottieMessage = root.findViewById<LottieAnimationView>(R.id.lottieView_message)
                                if (lottieMessage != null) {
                                    navMissingId = R.id.lottieView_mine
                                    val lottieMine = root.findViewById<LottieAnimationView>(R.id.lottieView_mine)
                                    if (lottieMine != null) {
                                        navMissingId = R.id.rl_constellation
                                        val rlConstellation = root.findViewById<View>(R.id.rl_constellation)
                                        if (rlConstellation != null) {
                                            navMissingId = R.id.rl_home
                                            val rlHome = root.findViewById<View>(R.id.rl_home)
                                            if (rlHome != null) {
                                                navMissingId = R.id.rl_message
                                                val rlMessage = root.findViewById<View>(R.id.rl_message)
                                                if (rlMessage != null) {
                                                    navMissingId = R.id.rl_mine
                                                    val rlMine = root.findViewById<View>(R.id.rl_mine)
                                                    if (rlMine != null) {
                                                        navMissingId = R.id.tv_new_message_count
                                                        val newMessageCount = root.findViewById<TextView>(R.id.tv_new_message_count)
                                                        if (newMessageCount != null) {
                                                            navBinding = LottieEffectBinding(
                                                                root, bottomCardView, lottieConstellation, lottieHome,
                                                                lottieMessage, lottieMine, rlConstellation, rlHome,
                                                                rlMessage, rlMine, newMessageCount
                                                            )
                                                            return
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Reached when a bottom bar view is absent after all three pager views were
                    // found.
                    val navResourceName = root.resources.getResourceName(navMissingId)
                    throw NullPointerException("Missing required view with ID: " + navResourceName)
                }
            }
        }
        // Reached when one of the three pager views is absent; the bottom bar is not searched in
        // that case.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBackPressed() {
        val currentTime = System.currentTimeMillis()
        // A press at time T shows the toast and stores T; another press at T+1500 differs by 1500,
        // which is not above 2000, so the activity finishes. A gap of exactly 2000 also finishes,
        // while T+2500 shows the toast again.
        if (currentTime - lastBackPressTime > 2000) {
            applicationContext
            ToastUtils.getInstance().showText(R.string.press_again_exit)//再按一次退出程序
            lastBackPressTime = currentTime
        } else {
            // finish is called directly instead of super.onBackPressed.
            finish()
        }
    }

    override fun onDestroy() {
        // Call state on the shared CallManager is reset: inCall is cleared, the RTC channel is
        // left, and the peer and listener collections are emptied.
        CallManager.getInstance().apply {
            inCall = false
            rtcEngine.leaveChannel()
            eventHandler.activePeers.clear()
            eventHandler.listeners.clear()
        }
        try {
            // unbindService throws IllegalArgumentException for a connection that is not
            // registered, so the call is guarded both by serviceBound and by the try block.
            if (serviceBound) unbindService(timedServiceConnection)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Stops the minute timer; a null timer is skipped.
        minuteTimer?.dispose()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }


}
