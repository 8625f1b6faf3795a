/*
 * Wraps a deduction request on the video call screen, tagged "video_deduction", in a Runnable so
 * it can be posted or scheduled.
 */
package app.anchor.home;

import com.dralavia.app.home.VideoCallActivity;

public final class VideoDeductionRunnable implements Runnable {
    public final VideoCallActivity activity;

    public VideoDeductionRunnable(VideoCallActivity videoCallActivity) {
        this.activity = videoCallActivity;
    }

    @Override
    public final void run() {
        this.activity.requestDeduction("video_deduction");
    }
}
