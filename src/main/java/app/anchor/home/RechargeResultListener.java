package app.anchor.home;

import android.content.Intent;

import com.dralavia.app.home.AnchorHomeActivity;
import com.dralavia.app.home.VideoCallActivity;

import app.call.ActionCallback;

/**
 * The result of the coin check before a call from an anchor's profile: when the call may start
 * (onCancel) it opens the call screen as caller; otherwise the recharge entry is already open.
 */
public class RechargeResultListener implements ActionCallback {
    public final AnchorHomeActivity activity;

    public RechargeResultListener(AnchorHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        Intent intent = new Intent(activity, VideoCallActivity.class);
        intent.putExtra("peerId", String.valueOf(activity.anchorId));
        intent.putExtra("source", activity.source);
        intent.putExtra("isCaller", true);
        intent.putExtra("isFromChatting", activity.isFromChatting);
        activity.startActivity(intent);
    }

    @Override
    public void onConfirm() {
    }
}
