/*
 * Plays the layout's outAnimation on one gift view when run. The field is read at run time, so any
 * assignment made before then is the one used.
 */
package app.gift.layout.anim;

import android.view.View;

import com.dralavia.app.gift.view.GiftLayout;

public class GiftStartAnimRunnable implements Runnable {

    public final GiftLayout layout;
    public final View view;

    public GiftStartAnimRunnable(GiftLayout layout, View view) {
        this.layout = layout;
        this.view = view;
    }

    @Override
    public void run() {
        view.startAnimation(layout.outAnimation);
    }
}
