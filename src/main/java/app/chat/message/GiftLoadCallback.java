/*
 * Finishes the gift load started from the chat: on success it closes the loading dialog, stores
 * the list and shows the gift dialog, creating and wiring that dialog once. On an empty list or a
 * failure it shows a toast instead. Both callbacks do nothing while the activity is finishing.
 */
package app.chat.message;

import app.gift.pager.GiftDialog;
import app.gift.pager.GiftsLoadListener;
import app.core.LoadingDialogHelper;
import app.core.toast.ToastUtils;

import com.dralavia.app.entity.GiftsBean;
import com.dralavia.app.message.ChatActivity;

import java.util.List;

public class GiftLoadCallback implements GiftsLoadListener {
    public final ChatActivity activity;

    @Override
    public void onSuccess(List<GiftsBean> list) {
        // Checked first, so no dialog is shown on an activity that is going away.
        if (!this.activity.isFinishing()) {
            LoadingDialogHelper.dismissDialog();
            // A null or empty list counts as empty: the loading dialog is closed and the gift
            // dialog is not shown.
            if (list == null || list.size() <= 0) {
                this.activity.getApplicationContext();
                ToastUtils.getInstance().showTextWithDuration("Gift is empty", 0);
                return;
            }
            // The dialog's gifts are set only when the dialog is created; later loads update
            // giftsList alone.
            this.activity.giftsList = list;
            if (this.activity.rechargeDialog == null) {
                ChatActivity chatActivity = this.activity;
                chatActivity.rechargeDialog = new GiftDialog();
                chatActivity.rechargeDialog.listener = new ChatGiftSelectListener(chatActivity);
                chatActivity.rechargeDialog.gifts = chatActivity.giftsList;
            }
            this.activity.rechargeDialog.showInManager(this.activity, null);
        }
    }

    @Override
    public void onFailure() {
        if (!this.activity.isFinishing()) {
            this.activity.getApplicationContext();
            ToastUtils.getInstance().showTextWithDuration("Get gift failed", 0);
            LoadingDialogHelper.dismissDialog();
        }
    }

    public GiftLoadCallback(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }
}
