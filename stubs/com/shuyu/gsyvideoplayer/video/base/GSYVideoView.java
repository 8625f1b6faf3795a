/*
 * Keeps only the playback core of the library's view: the state codes, a fresh player for each
 * start, and the callbacks. It has no buffering states, no seeking and no restore of the saved
 * position.
 */
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;

import d.w.a.c;
import d.w.a.h.d_2;

/**
 * Stand-in for GSYVideoPlayer's video view (GSYVideoPlayer is not served): inflates its layout,
 * plays the set URL through the shared manager's MediaPlayer on a TextureView in
 * surface_container, and reports each state change to the callback.
 */
public abstract class GSYVideoView extends FrameLayout implements GSYMediaPlayerListener, TextureView.SurfaceTextureListener {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected int mCurrentState = -1;
    protected Context mContext;
    public String mUrl;
    public String mTitle;
    public boolean mLooping;
    public boolean mCache;
    public boolean mStartAfterPrepared = true;
    public String mPlayTag = "";
    public int mPlayPosition;
    protected d.w.a.f.b mVideoAllCallBack;
    protected d.w.a.i.a mTextureView = new d.w.a.i.a();
    protected ViewGroup mTextureViewContainer;
    protected Surface mSurface;

    public GSYVideoView(Context context) {
        super(context);
        init(context);
    }

    public GSYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    protected int viewId(String name) {
        return getResources().getIdentifier(name, "id", getContext().getPackageName());
    }

    public void init(Context context) {
        mContext = context;
        View.inflate(context, getLayoutId(), this);
        mTextureViewContainer = findViewById(viewId("surface_container"));
    }

    public void setVideoAllCallBack(d.w.a.f.b callBack) {
        mVideoAllCallBack = callBack;
    }

    /**
     * cacheWithPlay is only stored, whereas the library plays such videos through its caching
     * proxy.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mCache = cacheWithPlay;
        mTitle = title;
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    public void startPlayLogic() {
        if (mTextureViewContainer != null && mTextureView.a == null) {
            TextureView view = new TextureView(getContext());
            view.setSurfaceTextureListener(this);
            mTextureViewContainer.addView(view);
            mTextureView.a = () -> view;
        }
        c manager = c.d();
        manager.releaseMediaPlayer();
        manager.setListener(this);
        d_2 player = new d_2();
        manager.g = player;
        setStateAndUi(CURRENT_STATE_PREPAREING);
        try {
            player.start(mUrl, mLooping, mSurface, mp -> {
                if (manager.g != player) return;
                player.setVolume(manager.isNeedMute() ? 0f : 1f);
                if (mStartAfterPrepared) mp.start();
                setStateAndUi(mStartAfterPrepared ? CURRENT_STATE_PLAYING : CURRENT_STATE_PAUSE);
                if (mVideoAllCallBack != null) mVideoAllCallBack.v(mUrl, mTitle, this);
            }, mp -> {
                setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
                if (mVideoAllCallBack != null) mVideoAllCallBack.f(mUrl, mTitle, this);
            }, (mp, what, extra) -> {
                playError();
                return true;
            });
            if (mVideoAllCallBack != null) mVideoAllCallBack.o(mUrl, mTitle, this);
        } catch (Exception e) {
            playError();
        }
    }

    private void playError() {
        c.d().releaseMediaPlayer();
        setStateAndUi(CURRENT_STATE_ERROR);
        if (mVideoAllCallBack != null) mVideoAllCallBack.m(mUrl, mTitle, this);
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
    }

    public boolean isInPlayingState() {
        return mCurrentState > CURRENT_STATE_NORMAL && mCurrentState < CURRENT_STATE_AUTO_COMPLETE;
    }

    /** The media player of this view's video, or null when another view plays or none does. */
    private MediaPlayer currentPlayer() {
        return c.d().listener() == this && c.d().g != null ? c.d().g.mediaPlayer : null;
    }

    @Override
    public void onVideoPause() {
        MediaPlayer player = currentPlayer();
        if (player != null && player.isPlaying()) {
            player.pause();
            setStateAndUi(CURRENT_STATE_PAUSE);
            if (mVideoAllCallBack != null) mVideoAllCallBack.x(mUrl, mTitle, this);
        }
    }

    /**
     * seek is ignored. The library seeks back to the saved position when it is true, while this
     * stub only restarts a paused player.
     */
    @Override
    public void onVideoResume(boolean seek) {
        MediaPlayer player = currentPlayer();
        if (player != null && mCurrentState == CURRENT_STATE_PAUSE) {
            player.start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    public void onVideoResume() {
        onVideoResume(true);
    }

    /** The length of the video in milliseconds, 0 until it is prepared. */
    public int getDuration() {
        MediaPlayer player = currentPlayer();
        return player != null ? player.getDuration() : 0;
    }

    public int getCurrentPositionWhenPlaying() {
        MediaPlayer player = currentPlayer();
        return player != null ? player.getCurrentPosition() : 0;
    }

    /** Starts a video prepared with start-after-prepared off. */
    public void startAfterPrepared() {
        onVideoResume(false);
    }

    public void release() {
        if (c.d().listener() == this) {
            c.f();
        }
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    public void releaseVideos() {
        c.d().releaseMediaPlayer();
    }

    /** Called where the real player would ask before playing on a mobile network. */
    public void showWifiDialog() {
    }

    public void setViewShowState(View view, int visibility) {
        if (view != null) view.setVisibility(visibility);
    }

    public void onSurfaceAvailable(Surface surface) {
        mSurface = surface;
        MediaPlayer player = currentPlayer();
        if (player != null) player.setSurface(surface);
    }

    public void onSurfaceUpdated(Surface surface) {
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        onSurfaceAvailable(new Surface(texture));
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        mSurface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
        if (mSurface != null) onSurfaceUpdated(mSurface);
    }
}
