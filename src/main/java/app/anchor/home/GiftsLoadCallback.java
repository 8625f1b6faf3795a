/*
 * Finishes the gift load started from the call screen and always closes the loading dialog first.
 * A non-empty list is stored on the activity, the chat list is repositioned while chat is visible,
 * and the gift dialog is shown. A null list, an empty list or a failed load shows a short "Get
 * gift failed!" toast instead.
 */
package app.anchor.home;

import android.widget.Toast;

import app.core.LoadingDialogHelper;
import app.core.toast.ToastUtils;
import app.gift.pager.GiftDialog;
import app.gift.pager.GiftsLoadListener;
import com.dralavia.app.entity.GiftsBean;
import com.dralavia.app.home.VideoCallActivity;

import java.util.List;

public class GiftsLoadCallback implements GiftsLoadListener {

    public final VideoCallActivity activity;

    public GiftsLoadCallback(VideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<GiftsBean> gifts) {
        LoadingDialogHelper.dismissDialog();
        if (gifts == null || gifts.size() <= 0) {
            ToastUtils.getInstance().showTextWithDuration("Get gift failed!", Toast.LENGTH_SHORT);
            return;
        }
        VideoCallActivity act = this.activity;
        act.giftList = gifts;
        if (act.chatVisible) {
            act.prepareChatList(act.binding.chatContainer);
            // Example: with the chat Y at 1300, bottomLimitY at 1500 and t0 returning 400 for 335,
            // topY is 1700. That passes the limit, so the recycler and its container both move to
            // Y 1100.
            float topY = act.binding.chatRecycler.getY() + f.z.s.t0(act, 335.0f);
            if (topY > act.bottomLimitY) {
                act.binding.chatRecycler.setY(act.bottomLimitY - f.z.s.t0(act, 335.0f));
                act.binding.chatContainer.setY(act.bottomLimitY - f.z.s.t0(act, 335.0f));
            }
        }
        // The dialog is built once and then reused. Later loads only show it again and do not
        // reassign its gifts field.
        if (act.giftDialog == null) {
            act.giftDialog = new GiftDialog();
            act.giftDialog.listener = new GiftSelectListener(act);
            act.giftDialog.gifts = act.giftList;
        }
        act.giftDialog.showDialog(act, null);
    }

    @Override
    public void onFailure() {
        LoadingDialogHelper.dismissDialog();
        ToastUtils.getInstance().showTextWithDuration("Get gift failed!", Toast.LENGTH_SHORT);
    }
}
