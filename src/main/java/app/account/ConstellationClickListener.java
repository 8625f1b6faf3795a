package app.account;

import android.content.Intent;
import android.view.View;

import com.dralavia.app.constellation.ConstellationActivity;

import com.dralavia.app.main.MainActivity;
import com.dralavia.app.report.DataReportUtil;

/**
 * "Constellation" bottom-nav click: reports the click and opens the constellation match; it does
 * not change the selected tab.
 */
public final class ConstellationClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ConstellationClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DataReportUtil.reportBottomNavigateClick("Constellation");
        activity.startActivity(new Intent(activity, ConstellationActivity.class));
    }
}
