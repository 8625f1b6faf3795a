/*
 * Turns a check in an AndSelectCircleView into a page change. The checked id is used as a page
 * index. Ids outside 0 to pageCount-1 are ignored, and in infinite mode the id is shifted up by
 * one before a smooth setCurrentItem.
 */
package app.view.pager.grid.select;

import android.widget.RadioGroup;

import com.dralavia.app.view.gridpager.GridViewPager.PageSelectListener;
import com.dralavia.app.view.gridpager.view.AndSelectCircleView;

/**
 * 选择事件
 */
public class CircleCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final AndSelectCircleView circleView;

    public CircleCheckListener(AndSelectCircleView circleView) {
        this.circleView = circleView;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (null != circleView.listener) {
            // A listener of any other type throws ClassCastException.
            PageSelectListener listener = (PageSelectListener) circleView.listener;
            if (checkedId < 0 || checkedId >= listener.pageCount) {
                return;
            }
            if (listener.owner.infinite) {
                // Example: id 0 selects item 1, which GridPageListener maps back to indicator 0.
                listener.owner.viewPager.setCurrentItem(checkedId + 1, true);
            } else {
                listener.owner.viewPager.setCurrentItem(checkedId, true);
            }
        }
    }
}
