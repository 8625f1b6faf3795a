/*
 * Reports the result of sending one gift from the chat. onIndexSelected closes the loading dialog,
 * refreshes the gift dialog's balance and posts the gift message with the msg_gift_tip text;
 * onTextSelected closes the gift dialog and, for the value "100", shows the call entry on the
 * default channel.
 */
package app.chat.message;

import app.call.CallCoinsManager;
import app.gift.pager.GiftSelectListener;
import app.core.LoadingDialogHelper;

import com.dralavia.app.entity.GiftsBean;
import com.dralavia.app.message.ChatActivity;
import com.videochat.zokapro.R;

public class GiftSendCallback implements GiftSelectListener {
    public final ChatActivity activity;
    public final GiftsBean gift;

    @Override
    public void onTextSelected(String str) {
        if (this.activity.rechargeDialog != null && this.activity.rechargeDialog.isDialogShowing()) {
            this.activity.rechargeDialog.dismiss();
        }
        // Only the exact string "100" opens the call entry; any other value, or null, just closes
        // the dialog.
        if ("100".equals(str)) {
            CallCoinsManager.getInstance().showCallEntry(this.activity, this.activity.defaultChannel, false, null);
        }
    }

    @Override
    public void onIndexSelected(int i) {
        LoadingDialogHelper.dismissDialog();
        if (this.activity.rechargeDialog != null) {
            this.activity.rechargeDialog.loadBalance();
        }
        this.activity.sendTextOrGift(this.activity.getString(R.string.msg_gift_tip), this.gift);
    }

    public GiftSendCallback(ChatActivity chatActivity, GiftsBean giftsBean) {
        this.activity = chatActivity;
        this.gift = giftsBean;
    }
}
