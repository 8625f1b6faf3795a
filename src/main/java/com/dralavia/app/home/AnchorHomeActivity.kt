/*
 * Shows another user's anchor profile page and reports that it was viewed. initView reads the
 * anchor id, source and chat flag from the launching intent, hides the page content, sends a
 * signed page-view event plus a "visit_profile" tracker event, and gives this activity to each
 * click listener. initView and later methods read the lateinit bindings, so initViewBinding must
 * have run first; otherwise Kotlin throws UninitializedPropertyAccessException. initData posts the
 * anchor id to the profile endpoint and passes the reply to AnchorInfoCallback. playVideo and
 * toggleLike are public so those callbacks and listeners can drive playback and the like counter,
 * while the lifecycle overrides pause, resume and release both players.
 */
package com.dralavia.app.home

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.gyf.immersionbar.ImmersionBar
import com.library.common.http.BaseResponse
import com.library.common.view.shimmer.ShimmerLayout
import com.makeramen.roundedimageview.RoundedImageView
import com.dralavia.app.comm.BaseActivity
import com.dralavia.app.entity.AnchorData
import com.dralavia.app.home.gsyvideo.DiscoverCoverVideo
import com.dralavia.app.home.gsyvideo.EmptyControlVideo
import com.dralavia.app.report.DataReportUtil
import com.dralavia.app.view.FlowLayoutView
import com.shuyu.gsyvideoplayer.utils.GSYVideoType

import app.core.BaseApplication
import app.network.ApiClient
import app.network.RequestBodyBuilder
import app.core.rx.ThreadPools
import app.core.user.UserInfo
import app.util.AppUtils
import app.bootstrap.Analytics
import app.ui.binding.AnchorContentBinding
import app.ui.binding.FlowListBinding
import app.ui.binding.HomeBinding
import app.anchor.home.AnchorChatClickListener
import app.anchor.home.AnchorCloseClickListener
import app.anchor.home.AnchorInfoCallback
import app.anchor.home.AnchorLikeClickListener
import app.anchor.home.AnchorMessageClickListener
import app.anchor.home.AnchorRechargeClickListener
import app.anchor.home.AnchorUpgradeClickListener
import app.discover.ui.AlbumVideoAdapter
import app.net.api.AppApiService

import com.videochat.zokapro.R as AppR
import io.agora.rtc.R
import io.reactivex.Observable

import java.util.TreeMap
import java.util.concurrent.ExecutorService

import org.json.JSONException
import org.json.JSONObject

class AnchorHomeActivity : BaseActivity() {

    /**
     * Holds the root, header, bottom bar, shimmer and price views; it is assigned only in
     * initViewBinding.
     */
    lateinit var mainBinding: HomeBinding
    lateinit var contentBinding: AnchorContentBinding
    /**
     * Its views are looked up under mainBinding.rootLayout, so it can only be built after
     * mainBinding.
     */
    lateinit var albumBinding: FlowListBinding

    @JvmField var isFromChatting = false
    /**
     * Falls back to DEFAULT_VALUE (0) when the intent has no "anchorId" extra, and is then used as
     * the profile request key and the tracker's to_id.
     */
    @JvmField var anchorId = 0
    /**
     * toggleLike treats this as the state after the tap, so callers flip it before calling.
     */
    @JvmField var isLiked = false
    @JvmField var likeCount = 0
    @JvmField var pageTag: String? = null
    /**
     * Must be set before playVideo gets a non-empty url, because playVideo dereferences it with
     * !!.
     */
    @JvmField var albumAdapter: AlbumVideoAdapter? = null
    @JvmField var isPending = false
    @JvmField var pendingCount = 0
    @JvmField var source: String? = null
    @JvmField var anchorName: String? = null

    override fun getLayoutId(): Int = AppR.layout.activity_anchor_info

    /**
     * Lets content draw under a transparent status bar with dark status icons, and keyboardEnable
     * lets the bar adjust when the soft keyboard opens.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .keyboardEnable(true)
            .init()
    }

    override fun initView(savedInstanceState: Bundle?) {
        Analytics.trackPage("profile_page&&他人资料页")
        
        initImmersionBar()
        
        // If the extra is missing, the id stays 0 and both the report and the profile request use
        // 0.
        anchorId = intent.getIntExtra("anchorId", DEFAULT_VALUE)
        source = intent.getStringExtra("source")
        isFromChatting = intent.getBooleanExtra("isFromChatting", false)
        
        // INVISIBLE keeps the views' layout space while hiding them; nothing in this class makes
        // them visible again.
        mainBinding.scrollView.visibility = View.INVISIBLE
        mainBinding.topLinear.visibility = View.INVISIBLE
        // With nested scrolling off, the outer NestedScrollView handles the scroll gesture instead
        // of the flow layout.
        albumBinding.flowLayout.isNestedScrollingEnabled = false

        // A TreeMap keeps its keys sorted, so the values are later read in key order, and that
        // order fixes the signing string. Upper case sorts before lower case, and '$' sorts before
        // letters, so "$ID" comes before "$age", which comes before "channel".
        val digParam = TreeMap<String, Any?>()
        AppUtils.appendSettingDeviceAndPut(AppUtils.putTwoSettings(digParam, "\$ID", "\$nickname"), "", digParam, "\$sex", "\$version")
        AppUtils.appendSettingAndPut(AppUtils.putQueryResult(BaseApplication.instance, "user_city", "", digParam, "\$city"), "", digParam, "\$age")
        digParam.put("\$phoneBrand", Build.BRAND)
        digParam.put("\$osVersion", Build.VERSION.RELEASE)
        digParam.put("\$utmSource", AppUtils.putPairsReturnConfig(digParam, "\$os", "Android", "\$role", "1"))
        digParam.put("\$platform", "1")
        digParam.put("channel", "zokaPro")
        AppUtils.putStringAndInt(digParam, "\$locale", AppUtils.putLocalizedString(BaseApplication.instance, R.string.app_name, digParam, "\$app", "\$bundle"), 26, "\$appId")
        AppUtils.putPairWithDefault(digParam, "\$env", "production", "\$deviceId")
        // These keys are added before the signing loop, so their values are also part of the
        // joined string.
        digParam.put("event", "personalhomepage_show")
        digParam.put("source", source)

        val apiService = ApiClient.getInstance()!!.retrofit!!
            .create(AppApiService::class.java)
        // Signs the request with the "|"-joined parameter values
        val signBuilder = StringBuilder()
        // Only the values are joined, not the keys, in the TreeMap's sorted-key order.
        val iterator = digParam.values.iterator()
        while (iterator.hasNext()) {
            AppUtils.appendNextItem(iterator, signBuilder, "|")
        }
        // This runs after the loop, so every value added above is already in the builder before
        // "sign" is put into the map.
        AppUtils.appendAndPut(signBuilder, "SIGN_SECRET_PLACEHOLDER", digParam, "sign")
        val reportObservable: Observable<BaseResponse<Any>> = apiService.sendDigEvent(digParam)
        // Reading the shared executor makes sure its pool is initialised
        val reportExecutor: ExecutorService = ThreadPools.backgroundExecutor
        // The report is sent through composeFirst and subscribeReport; this activity does nothing
        // with its result.
        AppUtils.subscribeReport(AppUtils.composeFirst(reportObservable))

        val fromSign = source
        // Turns the int into the string form the tracker gets, for example 1024 becomes "1024".
        val toSign = "" + anchorId
        Analytics.flush()
        // The event is sent only when a tracker exists. If building the JSON throws, the exception
        // is printed and track is not called.
        if (DataReportUtil.tracker != null) {
            val properties = JSONObject()
            try {
                properties.put("from_id", UserInfo.getInstance().userId)
                properties.put("to_id", toSign)
                properties.put("from_source", fromSign)
                DataReportUtil.tracker.track("visit_profile", properties)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        
        // Compares the anchor id as text with the signed-in user's id; for example, anchorId 1024
        // and userId "1024" match. When a user views their own profile, the shimmer layout and
        // title text are hidden.
        if (StringBuilder().append(anchorId).append("").toString() == UserInfo.getInstance().userId) {
            mainBinding.shimmerLayout.visibility = View.INVISIBLE
            mainBinding.titleText.visibility = View.INVISIBLE
        }
        
        // Listeners
        mainBinding.iconLeft.setOnClickListener(AnchorCloseClickListener(this))
        // Each listener gets this activity so it can read and change the fields above and call its
        // public methods.
        mainBinding.iconRight.setOnClickListener(AnchorMessageClickListener(this))
        mainBinding.titleText.setOnClickListener(AnchorChatClickListener(this))
        mainBinding.bottomLinear.setOnClickListener(AnchorRechargeClickListener(this))
        contentBinding.upgradeButton.setOnClickListener(AnchorUpgradeClickListener(this))
        contentBinding.likeButton.setOnClickListener(AnchorLikeClickListener(this))
    }

    /**
     * Looks up every bound view by id and throws, naming the resource, as soon as any one is
     * missing, so a layout mismatch fails when the screen opens.
     */
    override fun initViewBinding(view: View) {
        val anchorBottomLayout: LinearLayout = view.findRequiredView(AppR.id.anchor_bottom_layout)
        val btnStartMessage: TextView = view.findRequiredView(AppR.id.btnStartMessage)
        val btnStartVideo: LinearLayout = view.findRequiredView(AppR.id.btnStartVideo)
        val ivBack: ImageView = view.findRequiredView(AppR.id.iv_back)
        val ivReport: ImageView = view.findRequiredView(AppR.id.iv_report)
        val nestedScrollView: NestedScrollView = view.findRequiredView(AppR.id.nestedScrollView)
        val shimmerLayout: ShimmerLayout = view.findRequiredView(AppR.id.shimmer_layout)
        val statusImg: ImageView = view.findRequiredView(AppR.id.status_img)
        val statusLayout: LinearLayout = view.findRequiredView(AppR.id.status_layout)
        val statusTv: TextView = view.findRequiredView(AppR.id.status_tv)
        val tvFreeView: TextView = view.findRequiredView(AppR.id.tv_free_view)
        val tvPrice: TextView = view.findRequiredView(AppR.id.tv_price)
        val tvPriceUnit: TextView = view.findRequiredView(AppR.id.tv_price_unit)
        // The inflated root must be a RelativeLayout; any other type throws ClassCastException
        // here.
        val rootLayout = view as RelativeLayout
        mainBinding = HomeBinding(
            rootLayout, anchorBottomLayout, btnStartMessage, btnStartVideo, ivBack, ivReport,
            nestedScrollView, shimmerLayout, statusImg, statusLayout, statusTv, tvFreeView,
            tvPrice, tvPriceUnit
        )

        // The content views are searched from the same root, since they live in the same inflated
        // layout.
        val clAnchorAvatar: ConstraintLayout = rootLayout.findRequiredView(AppR.id.clAnchorAvatar)
        val cvMainPlayer: CardView = rootLayout.findRequiredView(AppR.id.cv_main_player)
        val ivAnchorAvatar: RoundedImageView = rootLayout.findRequiredView(AppR.id.ivAnchorAvatar)
        val ivCountry: RoundedImageView = rootLayout.findRequiredView(AppR.id.iv_country)
        val ivVideoCall: ImageView = rootLayout.findRequiredView(AppR.id.iv_video_call)
        val llLikeView: LinearLayout = rootLayout.findRequiredView(AppR.id.ll_like_view)
        val lottieView: LottieAnimationView = rootLayout.findRequiredView(AppR.id.lottieView)
        val rcAnchorImg: RecyclerView = rootLayout.findRequiredView(AppR.id.rc_anchor_img)
        val rlContainer: RelativeLayout = rootLayout.findRequiredView(AppR.id.rl_container)
        val rlVideoRoot: RelativeLayout = rootLayout.findRequiredView(AppR.id.rl_video_root)
        val tvAge: TextView = rootLayout.findRequiredView(AppR.id.tv_age)
        val tvAnchorName: TextView = rootLayout.findRequiredView(AppR.id.tvAnchorName)
        val tvConnectionRate: TextView = rootLayout.findRequiredView(AppR.id.tv_connection_rate)
        val tvCountryName: TextView = rootLayout.findRequiredView(AppR.id.tv_country_name)
        val tvHeightWeight: TextView = rootLayout.findRequiredView(AppR.id.tv_height_weight)
        val tvLikeCount: TextView = rootLayout.findRequiredView(AppR.id.tvLikeCount)
        val tvOnline: TextView = rootLayout.findRequiredView(AppR.id.tv_online)
        val videoContainer: CardView = rootLayout.findRequiredView(AppR.id.video_container)
        val videoPlayer: DiscoverCoverVideo = rootLayout.findRequiredView(AppR.id.video_player)
        val videoPlayerMain: EmptyControlVideo = rootLayout.findRequiredView(AppR.id.video_player_main)
        contentBinding = AnchorContentBinding(
            rootLayout, clAnchorAvatar, cvMainPlayer, ivAnchorAvatar, ivCountry, ivVideoCall,
            llLikeView, lottieView, rcAnchorImg, rlContainer, rlVideoRoot, tvAge, tvAnchorName,
            tvConnectionRate, tvCountryName, tvHeightWeight, tvLikeCount, tvOnline,
            videoContainer, videoPlayer, videoPlayerMain
        )

        val albumRoot: View = mainBinding.rootLayout
        val albumRecyclerView: RecyclerView = albumRoot.findRequiredView(AppR.id.albumRecyclerView)
        val labelFlowView: FlowLayoutView = albumRoot.findRequiredView(AppR.id.labelFlowView)
        val tvAlbumTitle: TextView = albumRoot.findRequiredView(AppR.id.tv_album_title)
        val tvAnchorProfile: TextView = albumRoot.findRequiredView(AppR.id.tvAnchorProfile)
        val tvLabelTitle: TextView = albumRoot.findRequiredView(AppR.id.tv_label_title)
        albumBinding = FlowListBinding(
            albumRoot, albumRecyclerView, labelFlowView, tvAlbumTitle, tvAnchorProfile,
            tvLabelTitle
        )
    }

    /**
     * findViewById returns null when no view with the id exists under this one, and
     * getResourceName puts the id's resource name into the message.
     */
    private fun <T : View> View.findRequiredView(id: Int): T =
        findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    /**
     * Sends one body field, "be_like", with the anchor id, and lets AnchorInfoCallback handle the
     * reply.
     */
    override fun initData() {
        val body = RequestBodyBuilder().apply {
            put("be_like", anchorId)
        }

        val anchorObservable: Observable<BaseResponse<AnchorData>> = ApiClient.getInstance()!!.retrofit!!
            .create(AppApiService::class.java)
            .getAnchorProfile(body.toRequestBody())
        // Reading the shared executor makes sure its pool is initialised
        val requestExecutor: ExecutorService = ThreadPools.backgroundExecutor
        // bindToLifecycle ends the subscription at the matching lifecycle event, so the callback
        // does not run against a finished screen.
        AppUtils.composeSecond(anchorObservable)
            .compose(bindToLifecycle<BaseResponse<AnchorData>>())
            .subscribe(AnchorInfoCallback(this))
    }

    /**
     * An empty or null url shows the placeholder instead of the player. Otherwise the album's
     * loading marker moves to position, where -1 means no row is loading. For example, if row 2 is
     * loading and row 5 is tapped, row 2 is redrawn with -1 and then row 5 is redrawn as loading;
     * each notifyItemChanged redraws only that row.
     */
    fun playVideo(url: String?, position: Int) {
        if (TextUtils.isEmpty(url)) {
            contentBinding.playerContainer.visibility = View.GONE
            contentBinding.placeholderView.visibility = View.VISIBLE
            return
        }
        try {
            val currentLoadingIndex = albumAdapter!!.loadingIndex
            if (currentLoadingIndex != -1) {
                albumAdapter!!.loadingIndex = -1
                albumAdapter!!.notifyItemChanged(currentLoadingIndex)
            }
            albumAdapter!!.loadingIndex = position
            albumAdapter!!.notifyItemChanged(position)
            
            Analytics.playerClass = d.w.a.h.e_2::class.java
            
            d.w.a.d.a()
                .setIsTouchWiget(false)
                .setIsTouchWigetFull(false)
                .setUrl(url)
                .setLooping(true)
                .setCacheWithPlay(true)
                .setRotateViewAuto(true)
                .setLockLand(true)
                .setPlayTag("Anchor")
                .setNeedLockFull(false)
                .setPlayPosition(0)
                .setVideoAllCallBack(object : d.w.a.f.b() {
                    // Runs from the player callback: it clears the loading marker on this row and
                    // swaps the placeholder for the player.
                    override fun v(url: String?, vararg objects: Any?) {
                        albumAdapter!!.loadingIndex = -1
                        albumAdapter!!.notifyItemChanged(position)
                        contentBinding.playerContainer.visibility = View.VISIBLE
                        contentBinding.placeholderView.visibility = View.GONE
                        d.w.a.c.d().b(false)
                    }
                })
                .build(contentBinding.mainVideoPlayer)
            GSYVideoType.setShowType(4)
            contentBinding.mainVideoPlayer.startPlayLogic()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Expects isLiked to hold the new state. For example, with likeCount 7 and isLiked true, the
     * count becomes 8 and the heart animation plays. With isLiked false, it drops to 6 and the
     * static unlike icon is shown.
     */
    fun toggleLike() {
        if (isLiked) {
            likeCount++
            contentBinding.likeIcon.setAnimation("aixin.json")
            contentBinding.likeIcon.playAnimation()
        } else {
            likeCount--
            contentBinding.likeIcon.clearAnimation()
            contentBinding.likeIcon.setImageResource(AppR.drawable.icon_anchor_unlike)
        }
        contentBinding.likeCountText.text = likeCount.toString()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10001 && data != null) {
            throw NullPointerException()
        }
    }

    /**
     * Releases both players when the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        contentBinding.coverVideoPlayer.release()
        contentBinding.mainVideoPlayer.release()
        Analytics.playerClass = d.w.a.h.d_2::class.java
    }

    /**
     * Mirrors onResume: it stops the shimmer and pauses both players while the page is not in the
     * foreground.
     */
    override fun onPause() {
        super.onPause()
        mainBinding.shimmerLayout.stopShimmerAnimation()
        contentBinding.coverVideoPlayer.onVideoPause()
        contentBinding.mainVideoPlayer.onVideoPause()
    }

    override fun onResume() {
        super.onResume()
        mainBinding.shimmerLayout.startShimmerAnimation()
        contentBinding.coverVideoPlayer.onVideoResume()
        contentBinding.mainVideoPlayer.onVideoResume()
    }

    companion object {
        /**
         * Fallback anchor id when the launching intent has no "anchorId" extra.
         */
        const val DEFAULT_VALUE = 0
    }
}
