/*
 * A raw-typed observer that ignores both success and failure, whatever the reply's data type.
 */
package app.videocall.grid;

import com.library.common.http.BaseResponse;

import app.network.BaseObserver;

public class RawEmptyCallback extends BaseObserver {
    @Override
    public void onSuccess(BaseResponse objectBaseResponse) {

    }

    @Override
    public void onFailure(Throwable e) {

    }
}
