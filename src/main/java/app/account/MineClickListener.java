/*
 * Bottom navigation click handler for the Mine tab: it first switches the activity to its mine
 * tab, then reports the click under the name "Mine".
 */
package app.account;

import android.view.View;

import com.dralavia.app.main.MainActivity;
import com.dralavia.app.report.DataReportUtil;

public final class MineClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MineClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.selectMineTab();
        DataReportUtil.reportBottomNavigateClick("Mine");
    }
}
