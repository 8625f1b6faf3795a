/*
 * Bottom navigation click handler for the Home tab: it first switches the activity to its home
 * tab, then reports the click under the name "Home".
 */
package app.account;

import android.view.View;

import com.dralavia.app.main.MainActivity;
import com.dralavia.app.report.DataReportUtil;

public final class HomeClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public HomeClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void onClick(View view) {
        activity.selectHomeTab();
        DataReportUtil.reportBottomNavigateClick("Home");
    }
}
