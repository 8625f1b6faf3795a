/*
 * Video player view for cover clips on the discover page, built on StandardGSYVideoPlayer with its
 * own layout. Before playback, loadProxiedUrl can send a GET for the proxied video URL and keep
 * that OkHttp call in currentCall. startPlayLogic cancels the call before the base class starts
 * playing. The thumbnail cover is shown on init for idle and error states. Hide requests for it
 * through setViewShowState are ignored, so only the surface callbacks hide it, once a surface or a
 * drawn frame exists.
 */
package com.dralavia.app.home.gsyvideo

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.Surface
import android.view.View
import app.anchor.home.cover.VideoCoverCallback
import app.network.ApiClient
import app.proxy.ProxyServer
import app.video.cache.VideoProxyFactory
import com.shuyu.gsyvideoplayer.utils.Debuger
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import com.videochat.zokapro.R
import moe.codeest.enviews.ENDownloadView
import okhttp3.Call
import okhttp3.Request

/**
 * 发现页视频封面播放器
 */
class DiscoverCoverVideo : StandardGSYVideoPlayer {

    /**
     * Proxy used to rewrite video URLs; it can be assigned from outside, and otherwise videoProxy
     * creates one on first use and stores it here.
     */
    var proxy: ProxyServer? = null
    /**
     * Pending request started by loadProxiedUrl; startPlayLogic cancels it and sets it back to
     * null.
     */
    var currentCall: Call? = null

    private val videoProxy: ProxyServer
        get() = proxy ?: VideoProxyFactory.create(mContext, null).also { proxy = it }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)


    fun loadProxiedUrl(url: String, playIndex: Int) {
        // Only a proxy result that starts with "http" is requested; any other result skips the
        // request entirely.
        val proxiedUrl = videoProxy.getProxyUrl(url)
        if (proxiedUrl.startsWith("http")) {
            try {
                // The shared ApiClient is created on demand so that its OkHttpClient can be used
                // here.
                if (ApiClient.instance == null) {
                    ApiClient.instance = ApiClient(null)
                }
                val apiClient = ApiClient.instance!!
                val request = Request.Builder().url(proxiedUrl).get().build()
                val call = apiClient.okHttpClient.newCall(request)
                currentCall = call
                // The call runs asynchronously and its response goes to VideoCoverCallback; any
                // exception while building or enqueuing the request, such as an unparseable URL
                // from Request.Builder, is only printed.
                call.enqueue(VideoCoverCallback(this))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Does not call super, so the normal state does nothing but show the loading bar.
     */
    override fun changeUiToNormal() {
        setViewShowState(mLoadingProgressBar, View.VISIBLE)
    }

    override fun changeUiToPlayingShow() {
        Debuger.printfLog("changeUiToPlayingShow")
        setViewShowState(mLoadingProgressBar, View.INVISIBLE)
        if (mLoadingProgressBar is ENDownloadView) {
            (mLoadingProgressBar as ENDownloadView).b()
        }
        updateStartImage()
    }

    override fun getLayoutId(): Int {
        return R.layout.discover_video_cover
    }

    /**
     * Besides the base parameters, mShowFullAnimation is copied; both players must be
     * DiscoverCoverVideo or the casts throw ClassCastException.
     */
    override fun cloneParams(from: GSYBaseVideoPlayer?, to: GSYBaseVideoPlayer?) {
        super.cloneParams(from, to);
        (to as DiscoverCoverVideo).mShowFullAnimation =
            (from as DiscoverCoverVideo).mShowFullAnimation;
    }

    override fun init(context: Context?) {
        // Runs after super.init so that mThumbImageViewLayout has already been inflated from the
        // layout.
        super.init(context)
        // 初始、空闲或出错时显示封面
        if (mThumbImageViewLayout != null &&
            (mCurrentState == -1
                    || mCurrentState == GSYVideoView.CURRENT_STATE_NORMAL
                    || mCurrentState == GSYVideoView.CURRENT_STATE_ERROR
                    )
        ) {
            mThumbImageViewLayout!!.visibility = View.VISIBLE
        }
    }

    override fun startWindowFullscreen(
        context: Context?,
        actionBar: Boolean,
        statusBar: Boolean
    ): GSYBaseVideoPlayer? {
        val gsyVideoPlayer = super.startWindowFullscreen(context, actionBar, statusBar)
        gsyVideoPlayer as DiscoverCoverVideo?
        return gsyVideoPlayer
    }

    //不弹wifi提示，直接播放
    override fun showWifiDialog() {
        startPlayLogic()
    }

    override fun showSmallVideo(
        size: Point?,
        actionBar: Boolean,
        statusBar: Boolean
    ): GSYBaseVideoPlayer? {
        // The small floating copy hides its start button and drops the reference, so the null
        // check in onClickUiToggle makes toggling a no-op for that copy.
        val gsyVideoPlayer = super.showSmallVideo(size, actionBar, statusBar)
        (gsyVideoPlayer as DiscoverCoverVideo)!!.mStartButton.visibility = View.GONE
        gsyVideoPlayer.mStartButton = null
        return gsyVideoPlayer
    }

    /**
     * Callers cannot hide the thumbnail through this method, though showing it still passes
     * through; the surface callbacks below hide it with setVisibility directly, which bypasses
     * this filter.
     */
    override fun setViewShowState(view: View?, visibility: Int) {
        if (view === mThumbImageViewLayout && visibility != View.VISIBLE) {
            return
        }
        super.setViewShowState(view, visibility)
    }

    override fun onSurfaceUpdated(surface: Surface?) {
        super.onSurfaceUpdated(surface)

        // A surface update means frames are being drawn, so the cover is hidden at that point.
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == View.VISIBLE) {
            mThumbImageViewLayout.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * 点击切换
     */
    override fun onClickUiToggle() {
        // Does not call super: only the start button flips between VISIBLE and INVISIBLE, and
        // nothing happens once showSmallVideo has set it to null.
        if (mStartButton != null) {
            if (mStartButton.getVisibility() == View.VISIBLE) {
                setViewShowState(mStartButton, View.INVISIBLE)
            } else {
                setViewShowState(mStartButton, View.VISIBLE)
            }
        }

    }

    override fun onSurfaceAvailable(surface: Surface?) {
        super.onSurfaceAvailable(surface)

        // With TEXTURE rendering the cover stays until onSurfaceUpdated; every other render type
        // hides it as soon as the surface exists.
        if (GSYVideoType.getRenderType() != GSYVideoType.TEXTURE) {
            if (mThumbImageViewLayout != null
                && mThumbImageViewLayout.getVisibility() == View.VISIBLE
            ) {
                mThumbImageViewLayout.setVisibility(View.INVISIBLE)
            }
        }

    }

    override fun startPlayLogic() {
        // Any pending preload request is cancelled and cleared before base playback starts, so a
        // repeated call finds nothing left to cancel.
        currentCall?.let {
            it.cancel()
            currentCall = null
        }
        super.startPlayLogic()
    }
}
