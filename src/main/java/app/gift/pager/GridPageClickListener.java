/*
 * Item click listener for the gift dialog's grid pager, holding the dialog it serves.
 */
package app.gift.pager;

import com.dralavia.app.view.gridpager.GridViewPager;

public class GridPageClickListener implements GridViewPager.OnItemClickListener {

    public final GiftDialog target;

    public GridPageClickListener(GiftDialog target) {
        this.target = target;
    }
}
