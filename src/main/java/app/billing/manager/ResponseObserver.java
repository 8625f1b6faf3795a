package app.billing.manager;

import app.network.BaseObserver;
import com.library.common.http.BaseResponse;

public class ResponseObserver extends BaseObserver {
    public ResponseObserver(BillingManager billingManager) {
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {

    }

    @Override
    public void onFailure(Throwable e) {

    }
}
