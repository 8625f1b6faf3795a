/*
 * Player event callbacks for a VideoCallActivity. Most of the overrides only log or do nothing. m
 * counts errors and either retries playback or finishes the activity. v sets videoPrepared and
 * starts the video if pendingStart is set.
 */
package app.anchor.home;

import android.util.Log;

import com.dralavia.app.home.VideoCallActivity;

public class PlayerEventListener extends d.w.a.f.b {

    public final VideoCallActivity activity;

    public PlayerEventListener(VideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void B(String url, Object... args) {
        Log.e("onComplete", url);
    }

    @Override
    public void f(String url, Object... args) {
        Log.e("onAutoComplete", url);
    }

    @Override
    public void m(String url, Object... args) {
        Log.e("onPlayError", url);
        activity.playErrorCount++;
        // Counting on from the activity's current value, starting at 0 the first error retries
        // with startPlayLogic and the second finishes the activity.
        if (activity.playErrorCount < 2) {
            activity.binding.videoPlayer.startPlayLogic();
        } else {
            activity.finish();
        }
    }

    @Override
    public void x(String url, Object... args) {
    }

    @Override
    public void o(String url, Object... args) {
    }

    @Override
    public void v(String url, Object... args) {
        Log.e("onPrepared", url);
        activity.videoPrepared = true;
        if (activity.pendingStart) {
            activity.startVideo();
        }
    }
}
