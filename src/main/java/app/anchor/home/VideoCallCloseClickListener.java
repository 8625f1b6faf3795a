/*
 * Hides the video call screen's input panel when tapped. It neither ends the call nor closes the
 * activity.
 */
package app.anchor.home;

import android.view.View;

import com.dralavia.app.home.VideoCallActivity;

public final class VideoCallCloseClickListener implements View.OnClickListener {
    public final VideoCallActivity activity;

    public VideoCallCloseClickListener(VideoCallActivity videoCallActivity) {
        this.activity = videoCallActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.hideInputPanel();
    }
}
