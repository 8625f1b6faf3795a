/*
 * A network observer whose constructor takes a finish activity without keeping it, and which does
 * nothing on success or failure.
 */
package app.anchor.home;

import com.library.common.http.BaseResponse;
import com.dralavia.app.home.VideoFinishActivity;

import app.network.BaseObserver;

public class VideoFinishCallback extends BaseObserver<Object> {

    public VideoFinishCallback(VideoFinishActivity videoFinishActivity){


    }
    @Override
    public void onSuccess(BaseResponse<Object> objectBaseResponse) {

    }

    @Override
    public void onFailure(Throwable e) {

    }
}
