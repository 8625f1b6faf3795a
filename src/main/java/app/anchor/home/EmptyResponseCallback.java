/*
 * BaseObserver whose success and failure handlers both do nothing. The VideoCallActivity argument
 * is accepted but not stored.
 */
package app.anchor.home;

import com.library.common.http.BaseResponse;
import com.dralavia.app.home.VideoCallActivity;

import app.network.BaseObserver;

public class EmptyResponseCallback extends BaseObserver {

    public EmptyResponseCallback(VideoCallActivity a) {
    }

    @Override
    public void onSuccess(BaseResponse result) {
    }

    @Override
    public void onFailure(Throwable t) {
    }
}
