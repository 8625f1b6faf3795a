/*
 * Handles the server's answer to a payment check, choosing what to broadcast from the payType
 * given at construction. On a successful response it dismisses the loading dialog, posts an IntBox
 * on the EventBus, records the purchase for analytics and shows a success toast. A refused
 * response or a network failure only shows an error toast. The activity serves only as a null
 * check guarding each toast.
 */
package app.pay;

import androidx.appcompat.app.AppCompatActivity;

import com.library.common.http.BaseResponse;
import com.dralavia.app.entity.PayResult;
import com.videochat.zokapro.R;

import org.greenrobot.eventbus.EventBus;

import app.core.LoadingDialogHelper;
import app.core.toast.ToastUtils;
import app.network.BaseObserver;
import app.ui.common.IntBox;
import app.user.blacklist.AnalyticsTracker;

public class PayTypeResultCallback extends BaseObserver<PayResult> {
    public final int payType;
    public final AppCompatActivity activity;

    public PayTypeResultCallback(int payType, AppCompatActivity activity) {
        this.payType = payType;
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse<PayResult> response) {
        LoadingDialogHelper.dismissDialog();
        if (response.isSuccess()) {
            IntBox intBox = new IntBox();
            String event = "";
            // payType 1 gives 9001 and "diamonds", and 2 gives 9003 and "pkg_diamonds". Other
            // values post the IntBox with its value unset and track an empty event name.
            if (payType == 1) {
                intBox.value = 9001;
                event = "diamonds";
            } else if (payType == 2) {
                intBox.value = 9003;
                event = "pkg_diamonds";
            }
            EventBus.getDefault().post(intBox);
            AnalyticsTracker.getInstance().trackPurchase(event, response.getData());
            // Broadcasting and tracking have already happened by this point, so a null activity
            // suppresses only the toast.
            if (activity == null) {
                return;
            }
            ToastUtils.getInstance().showText(R.string.pay_success);
        } else {
            if (activity == null) {
                return;
            }
            ToastUtils.getInstance().showText(R.string.pay_error);
        }
    }

    @Override
    public void onFailure(Throwable e) {
        LoadingDialogHelper.dismissDialog();
        if (activity == null) {
            return;
        }
        ToastUtils.getInstance().showText(R.string.net_error);
    }
}
