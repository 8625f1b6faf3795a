/*
 * On tap, hides the video call's input panel and then skips the current call through the activity,
 * in that order.
 */
package app.anchor.home;

import android.view.View;

import com.dralavia.app.home.VideoCallActivity;

public final class VideoCallSkipClickListener implements View.OnClickListener {
    public final VideoCallActivity activity;

    public VideoCallSkipClickListener(VideoCallActivity videoCallActivity) {
        this.activity = videoCallActivity;
    }

    @Override
    public final void onClick(View view) {
        VideoCallActivity activity = this.activity;
        activity.hideInputPanel();
        activity.skipCall();
    }
}
