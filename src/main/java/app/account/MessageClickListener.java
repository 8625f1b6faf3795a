/*
 * Bottom navigation click handler for the Message tab: it first switches the activity to its
 * message tab, then reports the click under the name "Message".
 */
package app.account;

import android.view.View;

import com.dralavia.app.main.MainActivity;
import com.dralavia.app.report.DataReportUtil;

public final class MessageClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    final public void onClick(View view) {
        activity.selectMessageTab();
        DataReportUtil.reportBottomNavigateClick("Message");
    }

    public MessageClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
