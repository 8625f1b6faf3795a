/*
 * Runs after the coin check for a call started from the anchor list. On confirm, it opens the
 * video call activity as the caller, with the anchor's id as peerId, source "anchor_list_video"
 * and isFake true. Cancel does nothing.
 */
package app.discover.ui;

import android.content.Intent;

import com.dralavia.app.entity.AnchorBean;
import com.dralavia.app.home.VideoCallActivity;

import app.call.ActionCallback;

public class StartCallCallback implements ActionCallback {

    public final AnchorListAdapter owner;
    public final AnchorBean anchor;

    public StartCallCallback(AnchorListAdapter owner, AnchorBean anchor) {
        this.owner = owner;
        this.anchor = anchor;

    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(owner.context, VideoCallActivity.class);
        intent.putExtra("isCaller", true);
        // The anchor id is sent as a string extra under peerId.
        intent.putExtra("peerId", String.valueOf(anchor.getId()));
        intent.putExtra("source", "anchor_list_video");
        intent.putExtra("isFake", true);
        owner.context.startActivity(intent);
    }

    @Override
    public void onCancel() {
    }
}
