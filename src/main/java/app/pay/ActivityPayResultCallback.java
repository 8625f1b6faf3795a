/*
 * Handles the server's answer to a payment check, choosing what to broadcast from the static
 * PaytmUtils.requestCode rather than from anything held here. On a successful response it
 * dismisses the loading dialog, posts an IntBox on the EventBus, records the purchase for
 * analytics and shows a success toast. A refused response or a network failure only shows an error
 * toast. The held activity is used only as a null check before each toast.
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

public class ActivityPayResultCallback extends BaseObserver<PayResult> {
    public final AppCompatActivity activity;

    public ActivityPayResultCallback(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse<PayResult> response) {
        LoadingDialogHelper.dismissDialog();
        if (response.isSuccess()) {
            IntBox intBox = new IntBox();
            String event = "";
            // Code 1 gives value 9001 and event "diamonds", and code 2 gives 9003 and
            // "pkg_diamonds". Any other code posts the IntBox with its value left unset and an
            // empty event name.
            if (PaytmUtils.requestCode == 1) {
                intBox.value = 9001;
                event = "diamonds";
            } else if (PaytmUtils.requestCode == 2) {
                intBox.value = 9003;
                event = "pkg_diamonds";
            }
            EventBus.getDefault().post(intBox);
            AnalyticsTracker.getInstance().trackPurchase(event, response.getData());
            // The event post and the analytics call come before this check, so they run even when
            // no activity was given.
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
