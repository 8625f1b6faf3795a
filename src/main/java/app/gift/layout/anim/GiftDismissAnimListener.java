/*
 * Removes a gift view from its GiftLayout once that view's dismiss animation ends.
 */
package app.gift.layout.anim;

import android.view.View;
import android.view.animation.Animation;

import com.dralavia.app.gift.view.GiftLayout;

public class GiftDismissAnimListener implements Animation.AnimationListener {

    public final GiftLayout layout;
    public final View view;

    public GiftDismissAnimListener(GiftLayout layout, View view) {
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
        // Removal is posted to the layout's queue instead of run inside onAnimationEnd. This way
        // the view leaves the hierarchy only after the animation callback has returned.
        layout.post(new Runnable() {
            @Override
            public void run() {
                GiftLayout.removeItemView(layout, view);
            }
        });
    }
}
