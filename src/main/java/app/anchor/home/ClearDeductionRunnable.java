/*
 * Runnable that passes null to the activity's showDeduction. That method decides what a null
 * deduction means.
 */
package app.anchor.home;

import com.dralavia.app.home.VideoCallActivity;

public final class ClearDeductionRunnable implements Runnable {

    public final VideoCallActivity activity;

    public ClearDeductionRunnable(VideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.showDeduction(null);
    }
}
