/*
 * Runnable that carries a DeductionData to show on the VideoCallActivity. With a null deduction it
 * finishes the activity instead.
 */
package app.anchor.home;

import com.dralavia.app.entity.DeductionData;
import com.dralavia.app.home.VideoCallActivity;

public final class DeductionRunnable implements Runnable {

    public final VideoCallActivity activity;
    public final DeductionData deduction;

    public DeductionRunnable(VideoCallActivity activity, DeductionData deduction) {
        this.activity = activity;
        this.deduction = deduction;
    }

    @Override
    public final void run() {
        VideoCallActivity a = this.activity;
        DeductionData d = this.deduction;
        // The null check happens at run time, so a runnable built with null closes the activity
        // when it runs rather than showing anything.
        if (d != null) {
            a.showDeduction(d);
        } else {
            a.finish();
        }
    }
}
