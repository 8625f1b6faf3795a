/*
 * Starts whichever animation is currently held in the layout's outAnimation field on one gift
 * view. The last animation assigned to that field is the one used.
 */
package app.gift.layout.anim;

import android.view.View;

import com.dralavia.app.gift.view.GiftLayout;

public class GiftEnterRunnable implements Runnable {

    public final GiftLayout layout;
    public final View view;

    public GiftEnterRunnable(GiftLayout layout, View view) {
        this.layout = layout;
        this.view = view;
    }

    @Override
    public void run() {
        view.startAnimation(layout.outAnimation);
    }
}
