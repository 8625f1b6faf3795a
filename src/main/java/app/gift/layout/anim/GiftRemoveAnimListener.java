/*
 * Takes a gift view out of its GiftLayout after the view's animation has finished.
 */
package app.gift.layout.anim;

import android.view.View;
import android.view.animation.Animation;

import com.dralavia.app.gift.view.GiftLayout;

public class GiftRemoveAnimListener implements Animation.AnimationListener {

    public final GiftLayout layout;
    public final View view;

    public GiftRemoveAnimListener(GiftLayout layout, View view) {
        this.layout = layout;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Posting defers the removal until onAnimationEnd has returned, rather than detaching the
        // view from within the animation callback.
        layout.post(new Runnable() {
            @Override
            public void run() {
                GiftLayout.removeItemView(layout, view);
            }
        });
    }
}
