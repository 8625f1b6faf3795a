/*
 * Toggles local audio muting, using the mute button's activated state as the flag.
 */
package app.anchor.home;

import android.view.View;

import app.rtc.CallManager;
import com.dralavia.app.home.VideoCallActivity;

public final class MuteAudioClickListener implements View.OnClickListener {

    public final VideoCallActivity activity;

    public MuteAudioClickListener(VideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        VideoCallActivity activity = this.activity;
        // Example: an activated button mutes the stream and is then set to not activated, so the
        // next click unmutes.
        CallManager.getInstance().rtcEngine.muteLocalAudioStream(activity.binding.ivMute.isActivated());
        activity.binding.ivMute.setActivated(!activity.binding.ivMute.isActivated());
    }
}
