/*
 * Attaches the remote participant's video to the call screen. If the remote container is still
 * empty, it creates a renderer view, binds it to the given uid on the shared RtcEngine, and adds
 * it to the container.
 */
package app.anchor.home;

import android.view.SurfaceView;

import com.dralavia.app.home.VideoCallActivity;

import app.rtc.CallManager;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

public final class RemoteViewRunnable implements Runnable {

    public final VideoCallActivity activity;
    public final int uid;
    public RemoteViewRunnable(VideoCallActivity activity, int uid) {
        this.activity = activity;
        this.uid = uid;
    }

    @Override
    public final void run() {
        VideoCallActivity activity = this.activity;
        int uid = this.uid;
        // Because of the empty-container check, running this more than once never adds a second
        // renderer view.
        if (activity.videoBinding.remoteVideoContainer.getChildCount() == 0) {
            RtcEngine engine = CallManager.getInstance().rtcEngine;
            SurfaceView view = RtcEngine.CreateRendererView(activity);
            engine.setupRemoteVideo(new VideoCanvas(view, 1, uid));
            activity.videoBinding.remoteVideoContainer.addView(view);
        }
    }
}
