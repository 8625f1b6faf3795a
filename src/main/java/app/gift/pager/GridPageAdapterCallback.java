/*
 * Page callback for the grid pager. It keeps no state of its own.
 */
package app.gift.pager;

import com.dralavia.app.view.gridpager.GridViewPager;

public class GridPageAdapterCallback implements GridViewPager.PageCallback {

    public GridPageAdapterCallback(GiftDialog holder) {
    }
}
