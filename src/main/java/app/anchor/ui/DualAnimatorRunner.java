/*
 * Runnable that starts two ObjectAnimators in one run call, first then second, so posting it once
 * launches both animations together on whichever thread runs it.
 */
package app.anchor.ui;

import android.animation.ObjectAnimator;

final public  class DualAnimatorRunner implements Runnable {
    public final ObjectAnimator firstAnimator;
    public final ObjectAnimator secondAnimator;

    public DualAnimatorRunner(ObjectAnimator firstAnimator, ObjectAnimator secondAnimator) {
        this.firstAnimator = firstAnimator;
        this.secondAnimator = secondAnimator;
    }

    @Override
    public final void run() {
        ObjectAnimator firstAnimator = this.firstAnimator;
        ObjectAnimator secondAnimator = this.secondAnimator;
        firstAnimator.start();
        secondAnimator.start();
    }
}
