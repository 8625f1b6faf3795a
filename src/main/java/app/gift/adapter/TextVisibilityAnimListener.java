/*
 * Hides a text view while an animation runs. Once the animation ends, it makes the view visible
 * again and plays a scale bounce on it through the shared ScaleBounceAnimator.
 */
package app.gift.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import app.gift.pager.anim.ScaleBounceAnimator;

public class TextVisibilityAnimListener implements Animation.AnimationListener {

    public final TextView view;
    public final ScaleBounceAnimator callback;

    public TextVisibilityAnimListener(GiftItemDiffCallback diffCallback, TextView view, ScaleBounceAnimator callback) {
        super();
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.VISIBLE);
        // The bounce starts only after the view is visible, so the scale effect can be seen.
        callback.playBounce(view);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        view.setVisibility(View.GONE);
    }
}
