package com.shuyu.gsyvideoplayer.listener;

/** Stand-in for GSYVideoPlayer's player listener: the view that owns the current playback. */
public interface GSYMediaPlayerListener {
    void onVideoPause();

    void onVideoResume(boolean seek);
}
