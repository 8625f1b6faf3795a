/*
 * Cover-video player that uses the login cover layout. After init it shows its thumbnail while the
 * player is in state -1, 0 or 7. Where the base class would show a Wi-Fi dialog, it starts
 * playback at once.
 */
package com.dralavia.app.home.gsyvideo;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.videochat.zokapro.R;

public class FakeCallCoverVideo extends StandardGSYVideoPlayer {

    public FakeCallCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FakeCallCoverVideo(Context context) {
        super(context);
    }


    @Override
    public int getLayoutId() {
        return R.layout.login_video_cover;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        if (mThumbImageViewLayout != null &&
                (mCurrentState == -1 || mCurrentState == 0 || mCurrentState == 7)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }
    }

    @Override
    public void showWifiDialog() {
        startPlayLogic();
    }

}
