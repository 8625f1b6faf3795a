/*
 * Video player with its own layout and its gesture controls switched off. Double taps do nothing,
 * and full-screen drags no longer seek or change volume or brightness. It also exposes the current
 * render view as a TextureView and releases playback through releaseMediaPlayer instead of the
 * base release.
 */
package com.dralavia.app.home.gsyvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.videochat.zokapro.R;

import d.w.a.c;
import d.w.a.i.d.a;

public class EmptyControlVideo extends StandardGSYVideoPlayer {
    public EmptyControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyControlVideo(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.empty_control_video;
    }

    /**
     * Empty override, so a double tap never reaches the base handling.
     */
    @Override
    public void touchDoubleUp() {
    }
    /**
     * Disables seek, volume and brightness gestures after a full-screen move.
     */
    @Override
    public void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        mChangePosition = false;
        mChangeVolume = false;
        mBrightness = false;
    }

    public TextureView getTexturView(){
         a render =mTextureView.a;
        // Null when no render is set; the cast throws if the render view is not a TextureView.
        return (TextureView)(render!=null?render.getRenderView():null);
    }

    @Override
    public void releaseVideos() {
        c.d().releaseMediaPlayer();
    }

}
