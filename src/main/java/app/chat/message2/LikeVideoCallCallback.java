/*
 * Starts an outgoing video call to a like-list anchor once the free-call check has finished. Only
 * the cancel path acts.
 */
package app.chat.message2;

import android.content.Intent;

import app.call.ActionCallback;

import com.dralavia.app.entity.AnchorBean;
import com.dralavia.app.home.VideoCallActivity;

public class LikeVideoCallCallback implements ActionCallback {

    public final LikeListAdapter adapter;
    public final AnchorBean anchor;
    /**
     * Receives the anchor's online value from LikeListAdapter and sends it as the "online" extra.
     */
    public final int position;

    public LikeVideoCallCallback(LikeListAdapter adapter, AnchorBean anchor, int position) {
        this.adapter = adapter;
        this.anchor = anchor;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        //nothing
    }

    @Override
    public void onCancel() {
        Intent intent = new Intent(adapter.context, VideoCallActivity.class);
        intent.putExtra("isCaller", true);
        // The numeric anchor id is sent as a string peer id.
        intent.putExtra("peerId", String.valueOf(anchor.getId()));
        intent.putExtra("online", position);
        intent.putExtra("source", "like");
        adapter.context.startActivity(intent);
    }
}
