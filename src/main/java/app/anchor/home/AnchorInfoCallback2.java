/*
 * Handles the reply to an anchor profile request for the call screen. On a successful reply with
 * data, it copies the anchor's price, version, name and online state into the activity and fills
 * the info panel. It then either starts calling or, when already connected, records a call-start
 * event with the two parties ordered by who dialed. A failed reply or null data closes the
 * activity, and a network error closes it after a toast.
 */
package app.anchor.home;

import android.view.View;

import com.library.common.http.BaseResponse;
import com.dralavia.app.entity.AnchorBean;
import com.dralavia.app.entity.AnchorData;
import com.dralavia.app.home.VideoCallActivity;
import com.videochat.zokapro.R;

import app.bootstrap.Analytics;
import app.core.image.ImageLoader;
import app.core.toast.ToastUtils;
import app.network.BaseObserver;

/** @noinspection ALL*/
public class AnchorInfoCallback2 extends BaseObserver<AnchorData> {

    public final VideoCallActivity activity;

    public AnchorInfoCallback2(VideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse<AnchorData> anchorDataBaseResponse) {
        // Both checks are needed because getData() is dereferenced just below; if either fails,
        // the screen is finished instead.
        if (anchorDataBaseResponse.isSuccess() && anchorDataBaseResponse.getData() != null) {
            AnchorBean data = anchorDataBaseResponse.getData().getAnchor();
            activity.anchorInfo = data;
            // The price stored here is what the call button compares against the activity's coins
            // before accepting a call.
            activity.price = data.getPrice();
            activity.anchorVersion = data.getVersion();
            activity.infoBinding.infoLayout.setVisibility(View.VISIBLE);
            ImageLoader.loadWithoutOptions(activity, data.getAvatar(), activity.infoBinding.ivAvatarBg);
            ImageLoader.loadWithOptionsId(activity, data.getCountry_icon(), activity.infoBinding.ivCountry, R.drawable.shape_placeholder);
            ImageLoader.loadWithOptionsId(activity, data.getAvatar(), activity.infoBinding.ivAvatar, R.drawable.shape_placeholder);
            //昵称
            activity.infoBinding.tvNickname.setText(data.getNickname());
            activity.infoBinding.tvCountry.setText(data.getCountry_code());
            activity.peerName = data.getNickname();
            activity.infoBinding.tvBirthday.setText(Analytics.formatBirthday(data.getBirthday()));
            activity.anchorOnline = data.getOnline();
            // When not yet connected, the profile has arrived before the call was set up, so
            // calling begins here; when connected, the start is only logged.
            if (!activity.isConnected) {
                activity.startCalling();
            } else {
                if (activity.isConnected) {
                    String firstId;
                    String first_nickname;
                    String first_type;
                    String secondId;
                    String second_nickname;
                    String second_type;
                    // The party who dialed goes first: when the local user is the caller, the
                    // order is user then anchor; otherwise it is anchor then user.
                    if (activity.isCaller) {
                        firstId = activity.userId;
                        first_nickname = activity.userName;
                        first_type = "user";
                        secondId = activity.peerId;
                        second_nickname = activity.peerName;
                        second_type = "anchor";
                    } else {
                        firstId = activity.peerId;
                        first_nickname = activity.peerName;
                        first_type = "anchor";
                        secondId = activity.userId;
                        second_nickname = activity.userName;
                        second_type = "user";
                    }
                    // The timestamp is in whole seconds, from the milliseconds value divided by
                    // 1000.
                    Analytics.trackCallStart(firstId, first_nickname, first_type, secondId, second_nickname, second_type, activity.isFake, "vcall_story_pre", System.currentTimeMillis() / 1000, activity.source);
                }
            }

            // Liked is true only when checkLike is exactly 1; any other value counts as not liked.
            activity.liked = anchorDataBaseResponse.getData().getCheckLike() == 1;

        } else {
            activity.finish();
        }

    }

    @Override
    public void onFailure(Throwable e) {
        // A toast shows the network error and the call screen closes, since no profile can be
        // shown.
        ToastUtils.getInstance().showText(R.string.net_error);
        activity.finish();
    }
}
