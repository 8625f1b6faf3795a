/*
 * Decides what the call button does from the activity's connection, role, fake flag, free-call
 * count and coin balance. It hangs up, accepts the call, or posts handler message 20007 after 500
 * ms.
 */
package app.anchor.home;

import android.view.View;

import com.dralavia.app.home.VideoCallActivity;

public final class CallButtonClickListener implements View.OnClickListener {
    public final VideoCallActivity activity;
    public CallButtonClickListener(VideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        VideoCallActivity activity = this.activity;
        boolean connected = activity.isConnected;
        // When the call is not connected and coins is exactly -1000, the click does nothing.
        if (connected || activity.coins != -1000) {
            if (activity.isCaller && !connected) {
                activity.hangUp();
            } else {
                boolean fake = activity.isFake;
                if (fake && activity.freeTimes <= 0) {
                    activity.hangUp();
                } else if (connected) {
                    activity.hangUp();
                } else if (activity.coins >= activity.price) {
                    if (fake) {
                        activity.hangUp();
                    } else {
                        activity.acceptCall();
                    }
                } else {
                    activity.handler.sendEmptyMessageDelayed(20007, 500L);
                }
            }
        }
    }
}
