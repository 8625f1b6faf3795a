package app.account;

import android.view.View;

import com.dralavia.app.main.MainActivity;
import com.dralavia.app.report.DataReportUtil;

/**
 * "Constellation" bottom-nav click: only reports the click; it does not change the selected tab.
 */
public final class ConstellationClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ConstellationClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DataReportUtil.reportBottomNavigateClick("Constellation");
    }
}
