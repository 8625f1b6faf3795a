/*
 * Opens the gift flow: shows a loading dialog, starts a gift load whose GiftLoadCallback later
 * dismisses that dialog and shows the gift list, and reports the gift-box click with source
 * "chat".
 */
package app.chat.message;

import android.view.View;

import app.gift.pager.GiftRepository;
import app.core.LoadingDialogHelper;

import com.dralavia.app.message.ChatActivity;
import com.dralavia.app.report.DataReportUtil;

public final class ChatGiftClickListener implements View.OnClickListener {
    public final ChatActivity activity;

    @Override
    public final void onClick(View view) {
        ChatActivity activity = this.activity;
        f.z.s.A1(activity);
        LoadingDialogHelper.showDialog(activity);
        GiftRepository.getInstance().loadGifts(new GiftLoadCallback(activity));
        DataReportUtil.reportGiftBoxClick("chat");
    }

    public ChatGiftClickListener(ChatActivity activity) {
        this.activity = activity;
    }
}
