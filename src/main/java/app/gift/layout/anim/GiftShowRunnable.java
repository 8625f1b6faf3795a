/*
 * Starts the exit of one gift view in a given slot of a GiftLayout. It picks the slot's last
 * enabled child, disables it, and plays a freshly loaded gift_out animation whose end removes the
 * view, kept at its end state by fillAfter.
 */
package app.gift.layout.anim;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;

import com.dralavia.app.gift.view.GiftLayout;
import com.videochat.zokapro.R;

import app.core.BaseApplication;

public class GiftShowRunnable implements Runnable {

    public final GiftLayout layout;
    public final int index;

    public GiftShowRunnable(GiftLayout layout, int index) {
        this.layout = layout;
        this.index = index;
    }

    @Override
    public void run() {
        ViewGroup group = (ViewGroup) layout.getChildAt(index);
        View view = null;
        // pick the last child of the slot that is still enabled
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i).isEnabled()) {
                view = group.getChildAt(i);
            }
        }
        if (view != null) {
            // Disabling marks the view as leaving, so a later run on the same slot passes over it.
            // With children enabled, enabled, disabled, the second one is chosen.
            view.setEnabled(false);
            if (layout.diffCallback != null) {
                layout.outAnimation = (AnimationSet) AnimationUtils.loadAnimation(BaseApplication.instance, R.anim.gift_out);
                layout.outAnimation.setFillAfter(true);
                layout.outAnimation.setAnimationListener(new GiftDismissAnimListener(layout, view));
                layout.post(new GiftStartAnimRunnable(layout, view));
            }
        }
    }
}
