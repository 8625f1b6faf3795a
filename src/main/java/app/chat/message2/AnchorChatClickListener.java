/*
 * Opens a one-to-one chat with the anchor shown in a like-list row, after reporting the click to
 * the homepage message statistics with the source "like".
 */
package app.chat.message2;

import android.view.View;

import com.dralavia.app.entity.AnchorBean;
import com.dralavia.app.message.ChatActivity;
import com.dralavia.app.report.DataReportUtil;

public final class AnchorChatClickListener implements View.OnClickListener {
    public final LikeListAdapter adapter;
    public final AnchorBean anchor;

    public AnchorChatClickListener(LikeListAdapter adapter, AnchorBean anchor) {
        this.adapter = adapter;
        this.anchor = anchor;
    }

    @Override
    public final void onClick(View v) {
        DataReportUtil.reportHomepageMsgClick("like");
        // The numeric anchor id is passed as a string, together with the nickname.
        ChatActivity.startChat(adapter.context, String.valueOf(anchor.getId()), anchor.getNickname());
    }
}
