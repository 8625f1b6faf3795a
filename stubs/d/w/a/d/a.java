package d.w.a.d;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/** Stand-in for GSYVideoPlayer's option builder under its shrunk name: build() applies the options. */
public class a {
    private String url;
    private String title = "";
    private String playTag = "";
    private boolean looping;
    private boolean cacheWithPlay;
    private boolean showFullAnimation;
    private boolean startAfterPrepared = true;
    private int playPosition;
    private d.w.a.f.b callBack;

    public a setUrl(String url) {
        this.url = url;
        return this;
    }

    public a setVideoTitle(String title) {
        this.title = title;
        return this;
    }

    public a setPlayTag(String playTag) {
        this.playTag = playTag;
        return this;
    }

    public a setLooping(boolean looping) {
        this.looping = looping;
        return this;
    }

    public a setCacheWithPlay(boolean cacheWithPlay) {
        this.cacheWithPlay = cacheWithPlay;
        return this;
    }

    public a setShowFullAnimation(boolean showFullAnimation) {
        this.showFullAnimation = showFullAnimation;
        return this;
    }

    public a setStartAfterPrepared(boolean startAfterPrepared) {
        this.startAfterPrepared = startAfterPrepared;
        return this;
    }

    public a setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
        return this;
    }

    public a setVideoAllCallBack(d.w.a.f.b callBack) {
        this.callBack = callBack;
        return this;
    }

    /** Touch gestures, rotation and locking belong to the full player UI, which this stand-in leaves out. */
    public a setIsTouchWiget(boolean enabled) {
        // Like the four setters after it, this drops its argument, whereas the library's builder
        // stores it for build() to apply to the player.
        return this;
    }

    public a setIsTouchWigetFull(boolean enabled) {
        return this;
    }

    public a setRotateViewAuto(boolean enabled) {
        return this;
    }

    public a setLockLand(boolean enabled) {
        return this;
    }

    public a setNeedLockFull(boolean enabled) {
        return this;
    }

    public void build(GSYBaseVideoPlayer player) {
        if (player == null) return;
        player.mLooping = looping;
        player.mShowFullAnimation = showFullAnimation;
        player.mStartAfterPrepared = startAfterPrepared;
        player.mPlayTag = playTag;
        player.mPlayPosition = playPosition;
        player.setVideoAllCallBack(callBack);
        player.setUp(url, cacheWithPlay, title);
    }
}
