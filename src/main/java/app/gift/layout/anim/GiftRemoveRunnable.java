/*
 * Defers handling of one gift item to GiftLayout.handleItem, so the call can be posted or delayed
 * on the layout instead of made at once.
 */
package app.gift.layout.anim;

import com.dralavia.app.gift.view.GiftLayout;

import app.gift.pager.model.GiftItem;

public class GiftRemoveRunnable implements Runnable {

    public final GiftLayout layout;
    public final GiftItem item;

    public GiftRemoveRunnable(GiftLayout layout, GiftItem item) {
        this.layout = layout;
        this.item = item;
    }

    @Override
    public void run() {
        GiftLayout.handleItem(layout, item);
    }
}
