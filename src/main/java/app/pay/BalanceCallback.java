/*
 * Shows the account's diamond balance on PopupPayActivity's balance text once the balance request
 * succeeds. A refused response, missing data or a network failure leaves the text unchanged.
 */
package app.pay;

import com.library.common.http.BaseResponse;
import com.dralavia.app.entity.AccountData;
import com.dralavia.app.purchase.PopupPayActivity;
import com.videochat.zokapro.R;

import app.network.BaseObserver;

public class BalanceCallback extends BaseObserver<AccountData> {

    public final PopupPayActivity activity;

    public BalanceCallback(PopupPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse<AccountData> response) {
        if (!response.isSuccess()) {
            return;
        }
        AccountData data = response.getData();
        if (data == null) {
            return;
        }
        // Renders as "<balance label>: <diamonds>", for example "Balance: 120" when the label
        // resolves to "Balance" and the account holds 120.
        activity.balanceText.setText(String.format("%s: %s",
                activity.getString(R.string.balance), data.getDiamonds()));
    }

    @Override
    public void onFailure(Throwable e) {
    }
}
