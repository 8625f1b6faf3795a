/*
 * Keeps the bottom navigation in step with ViewPager2 page changes. Each selected page index
 * switches to the matching tab and is reported with the same name that a tab click reports.
 */
package app.account;

import androidx.viewpager2.widget.ViewPager2;

import com.dralavia.app.main.MainActivity;
import com.dralavia.app.report.DataReportUtil;

public class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final MainActivity activity;

    public PageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // Positions 0, 1 and 2 map to Home, Message and Mine, and any other position is ignored.
        switch (position) {
            case 0:
                activity.selectHomeTab();
                DataReportUtil.reportBottomNavigateClick("Home");
                break;
            case 1:
                activity.selectMessageTab();
                DataReportUtil.reportBottomNavigateClick("Message");
                break;
            case 2:
                activity.selectMineTab();
                DataReportUtil.reportBottomNavigateClick("Mine");
                break;
        }
    }

}
