/*
 * An observer that discards both the reply and any error, so the request's outcome never reaches
 * the screen.
 */
package app.videocall.grid;

import com.library.common.http.BaseResponse;

import app.network.BaseObserver;

public class SilentCallback extends BaseObserver<Object> {
    @Override
    public void onSuccess(BaseResponse<Object> objectBaseResponse) {

    }

    @Override
    public void onFailure(Throwable e) {

    }
}
