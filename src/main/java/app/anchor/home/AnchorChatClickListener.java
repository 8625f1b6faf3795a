/*
 * Opens a chat with the anchor shown on the anchor home screen, after first reporting the click
 * with the screen's source.
 */
package app.anchor.home;

import android.view.View;

import com.dralavia.app.home.AnchorHomeActivity;
import com.dralavia.app.message.ChatActivity;
import com.dralavia.app.report.DataReportUtil;

public final class AnchorChatClickListener implements View.OnClickListener {
    public final AnchorHomeActivity activity;

    public AnchorChatClickListener(AnchorHomeActivity anchorHomeActivity) {
        this.activity = anchorHomeActivity;
    }

    @Override
    public final void onClick(View view) {
        AnchorHomeActivity activity = this.activity;
        DataReportUtil.reportChatClick(activity.source);
        // startChat receives the anchor id as text, so an id of 1024 is passed as "1024".
        ChatActivity.startChat(activity, String.valueOf(activity.anchorId), activity.anchorName);
    }
}
