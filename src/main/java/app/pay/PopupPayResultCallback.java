/*
 * Handles the payment check result for PopupPayActivity, choosing the broadcast from the
 * activity's productType. On success it posts an IntBox, records the purchase for analytics and
 * shows a success toast. A refused response or a failure only dismisses the loading dialog, with
 * no message.
 */
package app.pay;

import com.library.common.http.BaseResponse;
import com.dralavia.app.entity.PayResult;
import com.dralavia.app.purchase.PopupPayActivity;
import com.videochat.zokapro.R;

import org.greenrobot.eventbus.EventBus;

import app.core.LoadingDialogHelper;
import app.core.toast.ToastUtils;
import app.network.BaseObserver;
import app.ui.common.IntBox;
import app.user.blacklist.AnalyticsTracker;

public class PopupPayResultCallback extends BaseObserver<PayResult> {

    public final PopupPayActivity activity;

    public PopupPayResultCallback(PopupPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse<PayResult> response) {
        LoadingDialogHelper.dismissDialog();
        if (response.isSuccess()) {
            String event = "";
            // productType 1 posts 9001 with "diamonds". Every other value posts 9003 with
            // "new_user_pkg", so there is no empty-event case here.
            if (activity.productType == 1) {
                EventBus.getDefault().post(new IntBox(9001));
                event = "diamonds";
            } else {
                EventBus.getDefault().post(new IntBox(9003));
                event = "new_user_pkg";
            }
            AnalyticsTracker.getInstance().trackPurchase(event, response.getData());
            activity.getApplicationContext();
            ToastUtils.getInstance().showText(R.string.pay_success);
        }
    }

    @Override
    public void onFailure(Throwable e) {
        LoadingDialogHelper.dismissDialog();
    }
}
