/*
 * Shows a match result screen. It has the matched anchor's profile, the star sign of the anchor
 * and of the current user, a row of stars for the match score, the anchor's looping cover video
 * and the user's own front-camera preview. onCreate sets up the window transitions,
 * initViewBinding builds the binding, initView reads the intent extras and starts analytics, the
 * pulse animator and the click listeners, and initData fills the views and starts video and
 * preview. handleVideoTime chooses between closing and opening the anchor detail. finishCall and
 * onStop close the screen, and finish releases the animator, the player and the RTC preview.
 */
package com.dralavia.app.constellation

import android.Manifest
import android.animation.ValueAnimator
import android.app.Activity
import android.os.Bundle
import android.transition.Slide
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.gyf.immersionbar.ImmersionBar
import com.library.common.structure.BaseNoUIPresenter
import com.makeramen.roundedimageview.RoundedImageView
import com.dralavia.app.comm.BaseActivity
import com.dralavia.app.entity.ConstellationUser
import com.dralavia.app.home.gsyvideo.EmptyControlVideo
import com.dralavia.app.report.DataReportUtil
import com.dralavia.app.view.LoadingImage
import com.opensource.svgaplayer.SVGAImageView
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.videochat.zokapro.R

import com.google.android.material.transition.platform.MaterialContainerTransformSharedElementCallback
import pub.devrel.easypermissions.EasyPermissions
import app.core.BaseApplication
import app.base.ActivityTracker
import app.core.image.ImageLoader
import app.callback.Callback
import app.core.user.UserInfo
import app.bootstrap.Analytics
import app.anchor.ui.AnchorDetailLauncher
import app.anchor.ui.AnchorPlayerListener
import app.anchor.ui.CloseMatchClickListener
import app.anchor.ui.ConnectionDialog
import app.anchor.ui.LikeClickListener
import app.anchor.ui.ScaleAnimatorListener
import app.ui.binding.ContainerBinding
import app.ui.binding.LabelBinding
import app.ui.binding.VideoDetailBinding
import app.ui.common.IntBox
import app.rtc.CallManager

import app.util.AppUtils

import io.agora.rtc.RtcEngine
import io.agora.rtc.video.CameraCapturerConfiguration
import io.agora.rtc.video.VideoCanvas
import io.reactivex.disposables.Disposable

import java.util.Objects

import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

class CttAnchorActivity : BaseActivity(), pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks {

    companion object {
        /**
         * Passed as the uid of the local VideoCanvas in initLocalPreview.
         */
        const val INITIAL_VALUE = 0
    }

    @JvmField
    var startTime = 0L

    @JvmField
    var elapsedTime = 0L

    /**
     * Stays null when initViewBinding receives a null view, so every use goes through a safe call
     * and does nothing then.
     */
    @JvmField
    var binding: VideoDetailBinding? = null
    /**
     * Filled from the "anchor" intent extra in initView; a missing extra leaves it null and the
     * safe calls fall back to defaults.
     */
    @JvmField
    var anchor: ConstellationUser.ConstellationAnchor? = null
    @JvmField
    var config: ConstellationUser.Config? = null
    @JvmField
    var disposable: Disposable? = null

    @JvmField
    var matchTimer: ConnectionDialog? = null
    /**
     * Read only by handleVideoTime, together with anchor.likeState.
     */
    @JvmField
    var isMatchMode = false

    /**
     * Kept so that finish can cancel the animator, which repeats with no end.
     */
    private var scaleAnimator: ValueAnimator? = null

    override fun getLayoutId() = R.layout.activity_ctt_anchor

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .transparentStatusBar()
            .init();

        // getParcelableExtra returns null when the key is missing, so anchor and config may both
        // be null from here on.
        anchor = intent?.getParcelableExtra("anchor")
        config = intent?.getParcelableExtra("config")
        // Each visit starts unliked; handleVideoTime closes the screen while likeState is false.
        anchor?.likeState = false
        // 埋点
        Analytics.reportAnchorView(anchor?.id.toString())
        // With a null anchor this yields the string "null", not null, and that string is what gets
        // tracked.
        val id = anchor?.id.toString()
        Analytics.trackMatchStart()
        // The match_success event is sent only when a tracker exists; a JSONException while
        // building it is printed and the event is dropped.
        if (DataReportUtil.tracker != null) {
            val mMatchS = JSONObject()
            try {
                mMatchS.put("user_id", UserInfo.getInstance().userId)
                mMatchS.put("anchor_id", id)
                DataReportUtil.tracker.track("match_success", mMatchS)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        // Scale goes 1.0 → 1.4 over 300 ms, then back, because of REVERSE; one full pulse takes
        // 600 ms and repeatCount -1 repeats it forever.
        var valueAnimator = ValueAnimator.ofFloat(1.0f, 1.4f)
        valueAnimator.duration = 300
        valueAnimator.repeatCount = -1
        valueAnimator.repeatMode = ValueAnimator.REVERSE
        scaleAnimator = valueAnimator
        valueAnimator.start()
        valueAnimator.addUpdateListener(ScaleAnimatorListener(this@CttAnchorActivity))
        // Both click handlers get this activity, so they can call back into it.
        binding?.image?.setOnClickListener(CloseMatchClickListener(this@CttAnchorActivity))
        binding?.relativeLayout?.setOnClickListener(LikeClickListener(this@CttAnchorActivity))
    }

    /**
     * 关闭当前页面
     * @param nextMatch 为 true 时先发送 9007 事件
     */
    fun finishCall(nextMatch: Boolean) {
        // Only the nextMatch path posts the event; the page closes in either case.
        if (nextMatch) {
            EventBus.getDefault().post(IntBox(9007))
        }
        // Removes the local preview surface that initLocalPreview added to frame.
        binding?.frame?.removeAllViews()
        // Closes after the window transitions set up in onCreate instead of at once.
        supportFinishAfterTransition()
    }

    /**
     * Reads anchor and binding, so it needs initView and initViewBinding to have run first.
     */
    override fun initData() {
        // Lookups index into this array by constellation number, so its order must match the
        // numbers stored for the user and the anchor.
        val ss: Array<String>? = resources?.getStringArray(R.array.constellations)
        ImageLoader.loadWithOptionsId(
            this,
            anchor?.countryImg,
            binding?.avatar,
            R.drawable.shape_placeholder
        )
        ImageLoader.loadWithOptionsId(
            this,
            anchor?.avatar,
            binding?.avatarB,
            R.drawable.icon_default_avatar
        )
        ImageLoader.loadWithOptionsId(
            this,
            UserInfo.getInstance().photo,
            binding?.avatarC,
            R.drawable.icon_default_avatar
        )
        binding?.text?.text = anchor?.name
        binding?.title?.text = Analytics.formatBirthday(anchor?.birthday)
        // 价格
        binding?.textC?.text = this.getString(R.string.call_price, anchor?.price)
        // 通话状态
        when (anchor?.online) {
            2 -> {
            }
            else -> {
            }
        }
        // Any exception in the score and star-sign block is printed and skipped, and the rest of
        // initData still runs.
        try {
            binding?.textD?.text = "${anchor?.constellationScore}"
            // 查找星座图
            Objects.requireNonNull(UserInfo.getInstance())
            // Falls back to 1 when no sign is stored for the user, the same fallback used for the
            // anchor below.
            val c1 = AppUtils.getInt(BaseApplication.instance, "user_constellation", 1)
            val c2 = anchor?.constellation ?: 1
            // getOrNull gives null for an index outside the array; for example, index 12 in a
            // 12-entry array sets the text to null instead of throwing.
            val cs1 = ss?.getOrNull(c1)
            val cs2 = ss?.getOrNull(c2)
            binding?.textE?.text = cs1
            binding?.textB?.text = cs2
            // 拿到星座ID，匹配图片
            val c1id = resources?.getIdentifier("ic_constellation_$c1", "drawable", packageName)
            val c2id = resources?.getIdentifier("ic_constellation_$c2", "drawable", packageName)
            c1id?.let { id ->
                binding?.imageC?.setImageResource(id)
            }
            c2id?.let { id ->
                binding?.imageB?.setImageResource(id)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // 匹配结果
        binding?.linearLayout?.removeAllViews()
        // Each star is 15 dp square, and all stars share this one LayoutParams.
        val fullSize = AppUtils.dpToPx(this@CttAnchorActivity, 15f)
        val lp = LinearLayout.LayoutParams(fullSize, fullSize)
        // With no anchor this draws 6 stars, none lit. For example, starNum 5 and n 3 give three
        // ic_star_light followed by two ic_star.
        var starNum = anchor?.matchStarTotalNum ?: 6
        var n = anchor?.matchStarNum ?: 0
        // When starNum is 0 or less the range is empty, so no stars are drawn.
        for (i in 1..starNum) {
            val imageView = ImageView(this@CttAnchorActivity)
            imageView.layoutParams = lp
            if (i <= n) {
                imageView.setImageResource(R.drawable.ic_star_light)
            } else {
                imageView.setImageResource(R.drawable.ic_star)
            }
            binding?.linearLayout?.addView(imageView)
        }

        // The options loop the cover URL from position 0 with touch gestures off, and send player
        // callbacks to AnchorPlayerListener.
        var gsyVideoOption = d.w.a.d.a()
            .setIsTouchWiget(false)
            .setIsTouchWigetFull(false)
            .setUrl(anchor?.coverVideoUrl)
            .setLooping(true)
            .setCacheWithPlay(true)
            .setRotateViewAuto(true)
            .setLockLand(true)
            .setShowFullAnimation(true)
            .setNeedLockFull(false)
            .setPlayPosition(0)
            .setStartAfterPrepared(false)
            .setVideoAllCallBack(AnchorPlayerListener(this@CttAnchorActivity))

        // The options take effect only when build applies them to the video view.
        gsyVideoOption.build(binding?.video)

        // These are static settings on GSYVideoType, so they also apply to players created after
        // this one.
        GSYVideoType.setRenderType(0)
        GSYVideoType.setShowType(4)

        // Starts playback after build has applied the options.
        binding?.video?.startPlayLogic()

        // 初始化本地预览
        initLocalPreview()
    }

    /***
     * 需要处理逻辑释放
     */
    override fun finish() {
        // After the base finish, the animator is stopped, the cover player is released and the RTC
        // camera preview is stopped, followed by the player-manager calls below.
        super.finish()
        scaleAnimator?.cancel()
        binding?.video?.release()
        CallManager.getInstance().rtcEngine.stopPreview()
        val videoManager = d.w.a.c.d()
        videoManager.releaseMediaPlayer()
        d.w.a.c.f()
    }

    /**
     * Cases: videoTime 0 with isMatchMode false, or with likeState false, calls finishCall(true).
     * Any videoTime with isMatchMode true and likeState true takes the second branch. videoTime 5
     * with isMatchMode false does nothing. Both branches dereference anchor with !!.
     */
    fun handleVideoTime(videoTime: Int) {
        if (videoTime <= 0 && ((!isMatchMode) || (!anchor!!.likeState))) {
            finishCall(true)
        } else {
            if (isMatchMode && anchor!!.likeState) {
                binding?.svgaImage?.d()
                // AnchorDetailLauncher runs 1000 ms later on rootLayout's handler.
                binding?.rootLayout?.postDelayed(AnchorDetailLauncher(this), 1000)
            }
        }
    }

    /**
     * 初始化本地预览
     */
    fun initLocalPreview() {
        // Both camera and microphone must be granted; with only one granted, the request path
        // below runs.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)) {
            // Hides the no-camera label while the preview is shown.
            binding?.label?.label?.visibility = View.INVISIBLE

            val engine = CallManager.getInstance().rtcEngine
            // 设置为手动拉伸捕获得视频
            engine.setCameraCapturerConfiguration(
                CameraCapturerConfiguration(
                    CameraCapturerConfiguration.CAPTURER_OUTPUT_PREFERENCE.CAPTURER_OUTPUT_PREFERENCE_MANUAL,
                    CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_FRONT
                )
            )
            // 创建渲染视图
            val surfaceView = RtcEngine.CreateRendererView(this@CttAnchorActivity).apply {
                // Puts this surface above other media surfaces in the window, such as the cover
                // video, so the preview stays visible.
                setZOrderMediaOverlay(true)
            }
            // finishCall removes this view again.
            binding?.frame?.addView(surfaceView)
            // 启动本地视频
            engine.setupLocalVideo(
                VideoCanvas(
                    surfaceView,
                    VideoCanvas.RENDER_MODE_HIDDEN,
                    INITIAL_VALUE
                )
            )
            // Called after the canvas is set up, so frames go to surfaceView.
            engine.startPreview()
        } else {
            // The label stays visible until a later grant runs this method again.
            binding?.label?.label?.visibility = View.VISIBLE
            // Request code 1001; the result comes back through onRequestPermissionsResult and then
            // onPermissionsGranted or onPermissionsDenied.
            EasyPermissions.requestPermissions(this, "", 1001, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        }
    }

    /**
     * EasyPermissions checks the results and calls onPermissionsGranted or onPermissionsDenied on
     * this activity.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * 请求权限成功回调
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // Once both permissions are granted, the preview setup is run again; on denial, onPermissionsDenied leaves the
        // no-camera label visible.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)) {
            // The check is repeated because the granted callback can report only part of the two
            // requested permissions.
            initLocalPreview()
        }
    }

    /**
     * 请求权限失败
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
    }

    /**
     * Window features can only be requested before content is added, so this setup comes before
     * super.onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        // Shared-element snapshots on exit are handled by
        // MaterialContainerTransformSharedElementCallback.
        setExitSharedElementCallback(MaterialContainerTransformSharedElementCallback())
        window.allowEnterTransitionOverlap = true;
        window.enterTransition = Slide()
        // The screen enters with a default Slide and exits by sliding toward the top.
        window.exitTransition = Slide(Gravity.TOP)
        super.onCreate(savedInstanceState)
    }

    /**
     * Builds the binding by hand from the inflated root view. A null view clears binding, and a
     * missing required view throws.
     */
    override fun initViewBinding(view: View?) {
        if (view != null) {
            // 逐个查找控件，缺失时得到对应的 ID
            val missingId: Int = run {
                // Each lookup either yields its view or ends the run block with that view's ID, so
                // the first missing view decides the error.
                val ageTv = view.findViewById<TextView>(R.id.age_tv) ?: return@run R.id.age_tv
                val anchorVideoPlayer = view.findViewById<EmptyControlVideo>(R.id.anchor_video_player)
                    ?: return@run R.id.anchor_video_player
                val closeBtn = view.findViewById<AppCompatImageView>(R.id.close_btn) ?: return@run R.id.close_btn
                val connectCameraLayout = view.findViewById<View>(R.id.connect_camera_layout)
                    ?: return@run R.id.connect_camera_layout
                // The container layout must be a LinearLayout; any other type throws
                // ClassCastException, not the missing-view error.
                val connectCamera = ContainerBinding(connectCameraLayout as LinearLayout)
                val constellationLayout = view.findViewById<ConstraintLayout>(R.id.constellation_layout)
                    ?: return@run R.id.constellation_layout
                // The root itself must be a ConstraintLayout, and it fills two slots of the
                // binding.
                val rootLayout = view as ConstraintLayout
                val countryImg = view.findViewById<RoundedImageView>(R.id.country_img) ?: return@run R.id.country_img
                val genderImg = view.findViewById<ImageView>(R.id.gender_img) ?: return@run R.id.gender_img
                val heartLayout = view.findViewById<RelativeLayout>(R.id.heart_layout) ?: return@run R.id.heart_layout
                val heartView = view.findViewById<ImageView>(R.id.heart_view) ?: return@run R.id.heart_view
                val infoLayout = view.findViewById<LinearLayout>(R.id.info_layout) ?: return@run R.id.info_layout
                val leftHeartLine = view.findViewById<LoadingImage>(R.id.left_heart_line)
                    ?: return@run R.id.left_heart_line
                val leftHeartView = view.findViewById<LoadingImage>(R.id.left_heart_view)
                    ?: return@run R.id.left_heart_view
                val nameTv = view.findViewById<TextView>(R.id.name_tv) ?: return@run R.id.name_tv
                val noCameraLayout = view.findViewById<View>(R.id.no_camera_layout) ?: return@run R.id.no_camera_layout
                val noCamera = LabelBinding(noCameraLayout as TextView)
                val otherAvatarImg = view.findViewById<RoundedImageView>(R.id.other_avatar_img)
                    ?: return@run R.id.other_avatar_img
                val otherConstellationImg = view.findViewById<ImageView>(R.id.other_constellation_img)
                    ?: return@run R.id.other_constellation_img
                val otherConstellationTv = view.findViewById<TextView>(R.id.other_constellation_tv)
                    ?: return@run R.id.other_constellation_tv
                val peiduiImg = view.findViewById<ImageView>(R.id.peidui_img) ?: return@run R.id.peidui_img
                val piaoxinView = view.findViewById<SVGAImageView>(R.id.piaoxin_view) ?: return@run R.id.piaoxin_view
                val priceTv = view.findViewById<TextView>(R.id.price_tv) ?: return@run R.id.price_tv
                val rightHeartLine = view.findViewById<LoadingImage>(R.id.right_heart_line)
                    ?: return@run R.id.right_heart_line
                val rightHeartView = view.findViewById<LoadingImage>(R.id.right_heart_view)
                    ?: return@run R.id.right_heart_view
                val scoreTv = view.findViewById<TextView>(R.id.score_tv) ?: return@run R.id.score_tv
                val selfAvatarImg = view.findViewById<RoundedImageView>(R.id.self_avatar_img)
                    ?: return@run R.id.self_avatar_img
                val selfConstellationImg = view.findViewById<ImageView>(R.id.self_constellation_img)
                    ?: return@run R.id.self_constellation_img
                val selfConstellationTv = view.findViewById<TextView>(R.id.self_constellation_tv)
                    ?: return@run R.id.self_constellation_tv
                val selfVideoPlayer = view.findViewById<FrameLayout>(R.id.self_video_player)
                    ?: return@run R.id.self_video_player
                val starLayout = view.findViewById<LinearLayout>(R.id.star_layout) ?: return@run R.id.star_layout
                val timerTv = view.findViewById<AppCompatTextView>(R.id.timer_tv) ?: return@run R.id.timer_tv
                // The argument order must match the constructor of VideoDetailBinding.
                binding = VideoDetailBinding(
                    rootLayout, ageTv, anchorVideoPlayer, closeBtn, connectCamera,
                    constellationLayout, rootLayout, countryImg, genderImg, heartLayout,
                    heartView, infoLayout, leftHeartLine, leftHeartView, nameTv, noCamera,
                    otherAvatarImg, otherConstellationImg, otherConstellationTv, peiduiImg, piaoxinView,
                    priceTv, rightHeartLine, rightHeartView, scoreTv, selfAvatarImg,
                    selfConstellationImg, selfConstellationTv, selfVideoPlayer, starLayout,
                    timerTv
                )
                // Returns from initViewBinding, so the error below runs only when a lookup failed.
                return
            }
            // Turns the missing ID into its resource name for the exception message.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // Reached only for a null view.
        binding = null
    }

    /**
     * 返回键
     */
    override fun onBackPressed() {
        // 不需要退出
    }

    /**
     * 返回页面时若视频未在播放则重新播放
     */
    override fun onResume() {
        // The player is checked on every return to the screen.
        super.onResume()
        val currentPlayer = d.w.a.c.d().g
        // Playback restarts when the value read above is null or reports that it is not playing; a
        // player that is already playing is left alone.
        if (currentPlayer == null || !currentPlayer.isPlaying) {
            binding?.video?.startPlayLogic()
        }
    }

    /**
     * Runs each time the screen stops, for example behind another activity.
     */
    override fun onStop() {
        super.onStop()
        val activity: Activity? = ActivityTracker.instance.currentActivity
        // A null current activity, or this screen still on top, keeps the page open; any other
        // activity in front closes it with finishCall(true).
        if (activity != null && activity !is CttAnchorActivity) {
            finishCall(true)
        }
    }
}
