/*
 * Item long-click listener for the gift dialog's grid pager. It keeps a reference to that dialog.
 */
package app.gift.pager;

import com.dralavia.app.view.gridpager.GridViewPager;

public class GridPageLongClickListener implements GridViewPager.OnItemLongClickListener {

    public final GiftDialog target;

    public GridPageLongClickListener(GiftDialog target) {
        this.target = target;
    }
}
