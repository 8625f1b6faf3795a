/*
 * Click handler that hides the activity's overlay and then resumes the call, in that order.
 */
package app.anchor.home;

import android.view.View;

import com.dralavia.app.home.VideoCallActivity;

public final class ResumeCallClickListener implements View.OnClickListener {

    public final VideoCallActivity activity;

    public ResumeCallClickListener(VideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.hideOverlay();
        activity.resumeCall();
    }
}
