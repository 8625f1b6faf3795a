/*
 * Reacts to callbacks from the video player of VideoPlayerActivity: x sets the current player's
 * title from its first argument, and x, v and o each pass a flag to d.w.a.c.d().b.
 */
package app.chat.message;

import com.dralavia.app.message.VideoPlayerActivity;

public class VideoPlayerListener extends d.w.a.f.b {
    public final VideoPlayerActivity activity;

    @Override
    public void x(String eventType, Object... args) {
        d.w.a.c.d().b(false);
        // args[0] must be a String; an empty args array throws ArrayIndexOutOfBoundsException.
        this.activity.binding.videoPlayer.getCurrentPlayer().getTitleTextView().setText((String) args[0]);
    }

    @Override
    public void v(String eventType, Object... args) {
        // v passes false only when the player is not fullscreen; otherwise it does nothing.
        if (!this.activity.binding.videoPlayer.isIfCurrentIsFullscreen()) {
            d.w.a.c.d().b(false);
        }
    }

    @Override
    public void o(String eventType, Object... args) {
        d.w.a.c.d().b(true);
    }

    public VideoPlayerListener(VideoPlayerActivity videoPlayerActivity) {
        this.activity = videoPlayerActivity;
    }
}
