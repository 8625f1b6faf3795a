/*
 * Keeps a GridViewPager's indicator in step with its inner ViewPager2; scroll callbacks only call
 * the base methods. In infinite mode with more than one page, the ends of pages act as jump
 * points. With pages.size() of 5: selecting 0 jumps to 3, selecting 4 jumps to 1, and selecting 2
 * marks indicator 1.
 */
package app.view.pager.grid;

import androidx.viewpager2.widget.ViewPager2;

import com.dralavia.app.view.gridpager.GridViewPager;

/**
 * 页面变更控制器
 */
public class GridPageListener extends ViewPager2.OnPageChangeCallback {
    public final GridViewPager pager;

    public GridPageListener(GridViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);

        int pageCount = pager.getPageSize();
        // Without infinite mode, or with one page or none, page and indicator indices are equal.
        if (!pager.infinite || pageCount <= 1) {
            pager.indicatorView.setSelectPosition(position);
            return;
        }

        if (position == 0) {
            // No animation, and ViewPager2 reports the new item through onPageSelected again,
            // which sets the indicator. So returning here skips nothing.
            pager.viewPager.setCurrentItem(pager.pages.size() - 2, false);
            return;
        } else if (position == pager.pages.size() - 1) {
            pager.viewPager.setCurrentItem(1, false);
            return;
        }

        // 设置指示器
        pager.indicatorView.setSelectPosition(position - 1);
    }
}
