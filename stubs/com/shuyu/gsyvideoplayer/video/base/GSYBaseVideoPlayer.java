/*
 * Builds the full-screen and small-window players as reflective copies through the one-Context
 * constructor. Unlike the library, these copies are never added to the window and no system bars
 * are hidden, so the size and bar flags are ignored.
 */
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Stand-in for GSYVideoPlayer's base player: the full-screen and small-window players are copies
 * of this one made by cloneParams.
 */
public abstract class GSYBaseVideoPlayer extends GSYVideoView {
    public boolean mShowFullAnimation;
    protected boolean mIfCurrentIsFullscreen;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    public GSYBaseVideoPlayer getCurrentPlayer() {
        return this;
    }

    public ImageView getFullscreenButton() {
        return findViewById(viewId("fullscreen"));
    }

    public View getBackButton() {
        return findViewById(viewId("back"));
    }

    public TextView getTitleTextView() {
        return findViewById(viewId("title"));
    }

    public void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        to.mUrl = from.mUrl;
        to.mTitle = from.mTitle;
        to.mCache = from.mCache;
        to.mLooping = from.mLooping;
        to.mPlayTag = from.mPlayTag;
        to.mPlayPosition = from.mPlayPosition;
        to.mStartAfterPrepared = from.mStartAfterPrepared;
        to.mVideoAllCallBack = from.mVideoAllCallBack;
        to.mCurrentState = from.mCurrentState;
    }

    private GSYBaseVideoPlayer copy(Context context) {
        try {
            GSYBaseVideoPlayer player = getClass().getConstructor(Context.class).newInstance(context);
            cloneParams(this, player);
            return player;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        GSYBaseVideoPlayer player = copy(context);
        player.mIfCurrentIsFullscreen = true;
        return player;
    }

    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        return copy(getContext());
    }
}
