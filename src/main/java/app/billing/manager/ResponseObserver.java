/*
 * Observer for PayResult responses; its constructor keeps no reference to the given
 * BillingManager, and both callbacks have empty bodies, so responses have no effect.
 */
package app.billing.manager;

import com.dralavia.app.entity.PayResult;

import app.network.BaseObserver;
import com.library.common.http.BaseResponse;

public class ResponseObserver extends BaseObserver<PayResult> {
    public ResponseObserver(BillingManager billingManager) {
    }

    @Override
    public void onSuccess(BaseResponse<PayResult> baseResponse) {

    }

    @Override
    public void onFailure(Throwable e) {

    }
}
