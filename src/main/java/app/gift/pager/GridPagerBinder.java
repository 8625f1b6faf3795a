/*
 * Gift selection listener from GiftAdapter that keeps a reference to its gift dialog.
 */
package app.gift.pager;

import app.gift.adapter.GiftAdapter;

public class GridPagerBinder implements GiftAdapter.OnGiftSelectListener {

    public final GiftDialog holder;

    public GridPagerBinder(GiftDialog holder) {
        this.holder = holder;
    }
}
