/*
 * Handles a tap on a page title. The pager always moves to the title's position. When that
 * position and the current item are both 0, it first scrolls the first AnchorListFragment's list
 * to the top and starts its auto refresh.
 */
package app.script;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.anchor.home.AnchorListFragment;
import app.anchor.home.FragmentHolder;

public final class PageClickListener implements View.OnClickListener {

    public final PagerHost host;
    public final int position;
    public final ViewPager2 pager;

    public PageClickListener(PagerHost host, int position, ViewPager2 pager) {
        this.host = host;
        this.position = position;
        this.pager = pager;
    }

    @Override
    public void onClick(View v) {
        // 再次点击当前的首个标签时，列表回到顶部并刷新
        if (null != host) {
            // Any non-null host that is not a FragmentHolder throws ClassCastException here.
            FragmentHolder holder = (FragmentHolder) host;
            int currentItem = holder.owner.binding.viewPager.getCurrentItem();
            // Example: current 0, tap 0 scrolls and refreshes; current 2, tap 0 only switches
            // pages.
            if (currentItem == 0 && currentItem == position) {
                AnchorListFragment fragment = (AnchorListFragment) holder.owner.fragments.get(currentItem);
                fragment.binding.recyclerView.smoothScrollToPosition(0);
                fragment.binding.refreshLayout.autoRefresh();
            }
        }
        // 页面跳转
        pager.setCurrentItem(position);
    }
}
