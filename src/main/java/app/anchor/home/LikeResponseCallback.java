/*
 * Completes a like sent during a video call. On a successful reply it marks the anchor liked, logs
 * the like and, when an RTM channel exists, sends a "like" message with message type 9. It then
 * plays the like animations and sets liked on the activity. Unsuccessful replies and failures
 * change nothing.
 */
package app.anchor.home;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.network.BaseObserver;
import app.bootstrap.Analytics;
import app.chat.conversation.ConversationManager;
import app.rtc.CallManager;
import com.library.common.http.BaseResponse;
import com.dralavia.app.database.entity.MessageRecord;
import com.dralavia.app.home.VideoCallActivity;
import com.videochat.zokapro.R;

import io.agora.rtm.RtmMessage;

public class LikeResponseCallback extends BaseObserver<Object> {

    public final VideoCallActivity activity;

    public LikeResponseCallback(VideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse<Object> result) {
        if (result.isSuccess()) {
            activity.anchorInfo.setLike_state(true);
            Analytics.logLike(activity.anchorInfo.getId() + "", "video_call", true);
            // Without a channel only the RTM message is skipped. The local like state, the
            // analytics log and the animations still run.
            if (activity.rtmChannel != null) {
                RtmMessage rtmMessage = CallManager.getInstance().rtmClient.createMessage();
                // The record is serialized with the activity's Gson and sent as the RTM message
                // text, with the activity passed as the send result callback.
                MessageRecord message = ConversationManager.getInstance().buildMessage(
                        "like",
                        activity.userId,
                        activity.peerId,
                        activity.peerAvatar,
                        activity.peerName);
                message.setMessage_type(9);
                rtmMessage.setText(activity.gson.toJson(message));
                activity.rtmChannel.sendMessage(rtmMessage, activity);
            }

            activity.binding.likeIcon.clearAnimation();
            activity.binding.likeText.setVisibility(View.VISIBLE);
            Animation anim1 = AnimationUtils.loadAnimation(activity, R.anim.like_in);
            activity.binding.likeInView.startAnimation(anim1);
            Animation anim2 = AnimationUtils.loadAnimation(activity, R.anim.like_text_in);
            activity.binding.likeText.startAnimation(anim2);
            Animation anim3 = AnimationUtils.loadAnimation(activity, R.anim.like_out);
            activity.binding.likeLayout.startAnimation(anim3);
            anim3.setAnimationListener(new HideLikeAnimationListener(activity));
            // JoinChannelRunnable shows the like prompt only while liked is false.
            activity.liked = true;
        }
    }

    @Override
    public void onFailure(Throwable e) {
    }
}
