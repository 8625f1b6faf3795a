/*
 * On tap, only hides the video call screen's input panel. The call itself is not touched here.
 */
package app.anchor.home;

import android.view.View;

import com.dralavia.app.home.VideoCallActivity;

public final class VideoCallLeaveClickListener implements View.OnClickListener {
    public final VideoCallActivity activity;

    public VideoCallLeaveClickListener(VideoCallActivity videoCallActivity) {
        this.activity = videoCallActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.hideInputPanel();
    }
}
