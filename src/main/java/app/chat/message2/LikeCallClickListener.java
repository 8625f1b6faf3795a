/*
 * Checks whether a video call may start from a like-list row, with the source "like_list". The
 * call itself is left to LikeVideoCallCallback.
 */
package app.chat.message2;

import android.app.Activity;
import android.view.View;

import app.call.CallCoinsManager;

import com.dralavia.app.entity.AnchorBean;

public final class LikeCallClickListener implements View.OnClickListener {
    public final LikeListAdapter adapter;
    public final AnchorBean anchor;
    public final int position;

    public LikeCallClickListener(LikeListAdapter adapter, AnchorBean anchor, int position) {
        this.adapter = adapter;
        this.anchor = anchor;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // The cast requires an Activity context. The third value is forwarded unchanged and
        // becomes the call's "online" extra.
        CallCoinsManager.getInstance().checkFreeCall((Activity) adapter.context, "like_list", new LikeVideoCallCallback(adapter, anchor, position));
    }
}
