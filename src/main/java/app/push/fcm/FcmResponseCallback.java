/*
 * Observer whose constructor keeps nothing from the service it receives, and whose success and
 * failure handlers are both empty. The outcome of the request it observes is therefore ignored.
 */
package app.push.fcm;

import com.library.common.http.BaseResponse;
import com.dralavia.app.push.FcmMessageService;

import app.network.BaseObserver;

public class FcmResponseCallback extends BaseObserver<Object> {
    public FcmResponseCallback(FcmMessageService service) {
    }

    @Override
    public void onSuccess(BaseResponse<Object> response) {
    }

    @Override
    public void onFailure(Throwable error) {
    }
}
