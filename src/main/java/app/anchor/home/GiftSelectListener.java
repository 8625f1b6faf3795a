/*
 * Gift dialog listener for a video call. A selected gift is sent to the call's peer through
 * GiftRepository, with a GiftSendCallback for the result. The other callback closes the gift
 * dialog and opens the CallCoinsManager call entry with source "chat_activity".
 */
package app.anchor.home;

import app.gift.pager.GiftDialog;
import app.gift.pager.GiftRepository;
import app.call.CallCoinsManager;
import com.dralavia.app.entity.GiftsBean;
import com.dralavia.app.home.VideoCallActivity;

public class GiftSelectListener implements GiftDialog.GiftListener {

    public final VideoCallActivity activity;

    public GiftSelectListener(VideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGiftSelected(GiftsBean gift) {
        // The peer id, peer name and call id are read from the activity at the moment of
        // selection, not when this listener is created.
        VideoCallActivity act = this.activity;
        // Integer.parseInt throws NumberFormatException if peerId is not a decimal integer, and
        // then no gift is sent.
        GiftRepository.getInstance().sendGift(
                Integer.parseInt(act.peerId),
                act.peerName,
                act.callId,
                gift,
                5,
                new GiftSendCallback(act, gift));
    }

    @Override
    public void onSendClicked() {
        VideoCallActivity act = this.activity;
        act.dismissGiftDialog();
        CallCoinsManager.getInstance().showCallEntry(act, "chat_activity", true, null);
    }
}
