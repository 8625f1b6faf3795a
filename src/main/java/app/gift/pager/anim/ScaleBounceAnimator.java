/*
 * Plays a short pop on a view. It scales from 1.6 times normal size back to normal over 400 ms,
 * overshooting slightly before settling.
 */
package app.gift.pager.anim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.OvershootInterpolator;

public class ScaleBounceAnimator {

    public Animator animator;

    public ScaleBounceAnimator() {
        super();
        animator = null;
    }

    public void playBounce(View target) {
        // A running bounce is stripped of its listeners and ended first, so the new one starts
        // from clean values instead of blending with the old one.
        if (animator != null) {
            animator.removeAllListeners();
            animator.end();
            animator.cancel();
        }

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, "scaleX", 1.60f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, "scaleY", 1.60f, 1f);

        animator = new AnimatorSet();
        animator.setDuration(400);
        ((AnimatorSet) animator).setInterpolator(new OvershootInterpolator());
        ((AnimatorSet) animator).playTogether(scaleX, scaleY);
        animator.start();
    }

}
