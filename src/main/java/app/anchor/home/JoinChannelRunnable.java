/*
 * Switches the call screen from waiting to connected and joins the RTC channel. It stops the
 * loading animation, hides the waiting layout and shows the video container. It shows the recharge
 * layout when the anchor version qualifies, and the animated like prompt when anchor info exists
 * and liked is false. It then runs prepareCall, joins the channel with the activity's token and
 * numeric userId, and finally removes any queued MSG_TIMEOUT message.
 */
package app.anchor.home;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.rtc.CallManager;
import app.pay.PaytmUtils;
import com.dralavia.app.home.VideoCallActivity;
import com.videochat.zokapro.R;

public final class JoinChannelRunnable implements Runnable {

    public final VideoCallActivity activity;
    public final String channelName;

    public JoinChannelRunnable(VideoCallActivity a, String channelName) {
        this.activity = a;
        this.channelName = channelName;
    }

    @Override
    public final void run() {
        VideoCallActivity a = this.activity;
        String joinChannelName = this.channelName;

        // Hide waiting UI
        a.rootBinding.loadingImage.clearAnimation();
        a.rootBinding.waitingLayout.setVisibility(View.GONE);

        // Show video container
        a.binding.videoContainer.setVisibility(View.VISIBLE);

        // Only shown when the remote version is newer than 1.1.0
        boolean willShowRecharge = !TextUtils.isEmpty(a.anchorVersion)
                && PaytmUtils.compareVersion(a.anchorVersion, "1.1.0") > 0;
        // This code only ever makes the recharge layout visible and never hides it, so a layout
        // that is already visible stays visible.
        if (willShowRecharge) {
            a.binding.rechargeLayout.setVisibility(View.VISIBLE);
        }

        // Show like button
        if (a.anchorInfo != null && !a.liked) {
            a.binding.likeLayout.setVisibility(View.VISIBLE);
            a.binding.likeText.setVisibility(View.GONE);
            Animation animation = AnimationUtils.loadAnimation(a, R.anim.like);
            a.binding.likeIcon.startAnimation(animation);
        } else {
            a.binding.likeLayout.setVisibility(View.GONE);
        }

        a.prepareCall();

        // Join channel
        CallManager.getInstance().rtcEngine.joinChannel(a.rtcToken,
                joinChannelName,
                "",
                Integer.parseInt(a.userId));

        // Remove pending message
        a.handler.removeMessages(VideoCallActivity.MSG_TIMEOUT);
    }
}
