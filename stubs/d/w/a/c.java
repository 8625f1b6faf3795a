package d.w.a;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;

import d.w.a.h.d_2;

/**
 * Stand-in for GSYVideoPlayer's video manager under its shrunk name: one player at a time.
 * d() the manager, e() pauses and f() releases the current video, g the current player,
 * b(mute) mutes it.
 */
public class c {
    private static c instance;
    public d_2 g;
    private GSYMediaPlayerListener listener;
    private boolean needMute;

    public static synchronized c d() {
        if (instance == null) instance = new c();
        return instance;
    }

    public static void e() {
        if (d().listener != null) d().listener.onVideoPause();
    }

    public static void f() {
        d().releaseMediaPlayer();
        d().listener = null;
    }

    public GSYMediaPlayerListener listener() {
        return listener;
    }

    public void setListener(GSYMediaPlayerListener listener) {
        this.listener = listener;
    }

    public void b(boolean mute) {
        needMute = mute;
        if (g != null) g.setVolume(mute ? 0f : 1f);
    }

    public boolean isNeedMute() {
        return needMute;
    }

    public void releaseMediaPlayer() {
        if (g != null) {
            g.release();
            g = null;
        }
    }
}
