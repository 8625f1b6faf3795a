/*
 * When an anchor list item is clicked, asks CallCoinsManager to check coins for the source
 * "anchor_list_video". It passes a StartCallCallback that opens a video call with this anchor once
 * confirmed.
 */
package app.discover.ui;

import android.app.Activity;
import android.view.View;

import com.dralavia.app.entity.AnchorBean;

import java.util.Objects;

import app.call.CallCoinsManager;

public final class AnchorItemClickListener implements View.OnClickListener {
    public final AnchorListAdapter owner;
    public final AnchorBean anchor;
    public AnchorItemClickListener(AnchorListAdapter owner, AnchorBean anchor) {
        this.owner = owner;
        this.anchor = anchor;
    }

    @Override
    public final void onClick(View v) {
        AnchorListAdapter owner = this.owner;
        AnchorBean anchor = this.anchor;
        Objects.requireNonNull(owner);
        // The cast requires the adapter's context to be an Activity.
        CallCoinsManager.getInstance().checkCoins((Activity) owner.context, "anchor_list_video", new StartCallCallback(owner, anchor));
    }
}
