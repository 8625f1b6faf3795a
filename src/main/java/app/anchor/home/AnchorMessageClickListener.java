/*
 * Opens the blacklist dialog for the anchor shown on the anchor home screen. It passes the anchor
 * as the peer and hides the delete option.
 */
package app.anchor.home;

import android.os.Bundle;
import android.view.View;

import com.dralavia.app.home.AnchorHomeActivity;

import app.base.BaseDialogFragment;
import app.user.blacklist.BlacklistDialog;

public final class AnchorMessageClickListener implements View.OnClickListener {
    public final AnchorHomeActivity activity;

    public AnchorMessageClickListener(AnchorHomeActivity anchorHomeActivity) {
        this.activity = anchorHomeActivity;
    }

    @Override
    public final void onClick(View view) {
        AnchorHomeActivity activity = this.activity;
        BaseDialogFragment dialog = new BlacklistDialog();
        // String concatenation turns the numeric id into text, so an id of 1024 reaches the dialog
        // as "1024".
        String peerId = "" + activity.anchorId;
        Bundle bundle = new Bundle();
        bundle.putBoolean("showDelete", false);
        bundle.putString("peerId", peerId);
        dialog.showInManager(activity, bundle);
    }
}
