/*
 * Connects the gift dialog to the chat: choosing a gift sends it to the current peer with a
 * GiftSendCallback carrying that same gift, while the send-button path closes an open gift dialog
 * and shows the call entry tagged "chat_activity".
 */
package app.chat.message;

import app.call.CallCoinsManager;
import app.gift.pager.GiftDialog;
import app.gift.pager.GiftRepository;

import com.dralavia.app.entity.GiftsBean;
import com.dralavia.app.message.ChatActivity;

public class ChatGiftSelectListener implements GiftDialog.GiftListener {
    public final ChatActivity activity;

    @Override
    public void onSendClicked() {
        if (this.activity.rechargeDialog != null && this.activity.rechargeDialog.isDialogShowing()) {
            this.activity.rechargeDialog.dismiss();
        }
        CallCoinsManager.getInstance().showCallEntry(this.activity, "chat_activity", true, null);
    }

    @Override
    public void onGiftSelected(GiftsBean giftsBean) {
        // peerId must parse as an int, or Integer.parseInt throws NumberFormatException before
        // anything is sent.
        GiftRepository.getInstance().sendGift(Integer.parseInt(this.activity.peerId), this.activity.peerName, null, giftsBean, 6, new GiftSendCallback(this.activity, giftsBean));
    }

    public ChatGiftSelectListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }
}
