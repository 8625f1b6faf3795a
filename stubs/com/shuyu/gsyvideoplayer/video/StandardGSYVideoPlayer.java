/*
 * Finds its views by resource name at run time rather than through compiled ids, and offers far
 * less than the library's standard player. It has no seek bar, time labels, bottom bar, lock
 * button or gesture handling, and the start button only marks the playing state by being activated
 * instead of swapping its icon.
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * Stand-in for GSYVideoPlayer's standard player: the cover (thumb), start button and loading
 * view of its layout follow the playback state; a tap on the video toggles the start button.
 */
public class StandardGSYVideoPlayer extends GSYBaseVideoPlayer {
    public View mStartButton;
    protected ViewGroup mThumbImageViewLayout;
    protected View mLoadingProgressBar;
    protected boolean mChangePosition;
    protected boolean mChangeVolume;
    protected boolean mBrightness;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return getResources().getIdentifier("video_layout_standard", "layout", getContext().getPackageName());
    }

    @Override
    public void init(Context context) {
        super.init(context);
        mStartButton = findViewById(viewId("start"));
        mThumbImageViewLayout = findViewById(viewId("thumb"));
        mLoadingProgressBar = findViewById(viewId("loading"));
        if (mStartButton != null) {
            mStartButton.setOnClickListener(v -> {
                // Any state other than playing or paused, including preparing, error and complete,
                // starts playback again from the beginning.
                if (mCurrentState == CURRENT_STATE_PLAYING) onVideoPause();
                else if (mCurrentState == CURRENT_STATE_PAUSE) onVideoResume(false);
                else startPlayLogic();
            });
        }
        if (mTextureViewContainer != null) mTextureViewContainer.setOnClickListener(v -> onClickUiToggle());
    }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        if (state == CURRENT_STATE_PLAYING) changeUiToPlayingShow();
        else if (state == CURRENT_STATE_NORMAL) changeUiToNormal();
        else setViewShowState(mLoadingProgressBar, state == CURRENT_STATE_PREPAREING ? VISIBLE : INVISIBLE);
        updateStartImage();
    }

    public void changeUiToNormal() {
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
    }

    public void changeUiToPlayingShow() {
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
    }

    /** The start button shows while the video does not play. */
    public void updateStartImage() {
        if (mStartButton != null) mStartButton.setActivated(mCurrentState == CURRENT_STATE_PLAYING);
    }

    public void onClickUiToggle() {
        if (mStartButton != null) setViewShowState(mStartButton, mStartButton.getVisibility() == VISIBLE ? INVISIBLE : VISIBLE);
    }

    /** Gestures: the stand-in has none, so these are the points subclasses hook. */
    public void touchDoubleUp() {
    }

    public void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
    }
}
