/*
 * Opens the options dialog for the current peer. The dialog is created on the first click and
 * stored on the activity, so later clicks reuse the same instance.
 */
package app.anchor.home;

import android.os.Bundle;
import android.view.View;

import com.dralavia.app.home.VideoCallActivity;

import java.util.Objects;

import app.base.BaseDialogFragment;
import app.user.blacklist.BlacklistDialog;

public final class ReportClickListener implements View.OnClickListener {
    public final VideoCallActivity activity;
    public ReportClickListener(VideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        VideoCallActivity activity = this.activity;
        if (activity.optionDialog == null) {
            activity.optionDialog = new BlacklistDialog();
        }
        BaseDialogFragment dialog = activity.optionDialog;
        String peerId = activity.peerId;
        // The dialog is checked for null before the bundle is built and the dialog is shown.
        Objects.requireNonNull(dialog);
        // The arguments carry the peer id and set showDelete to false.
        Bundle bundle = new Bundle();
        bundle.putBoolean("showDelete", false);
        bundle.putString("peerId", peerId);
        dialog.showDialog(activity, bundle);
    }
}
