/*
 * Closes the anchor home screen on tap by finishing the activity. Nothing is saved or reported
 * first.
 */
package app.anchor.home;

import android.view.View;

import com.dralavia.app.home.AnchorHomeActivity;

public final class AnchorCloseClickListener implements View.OnClickListener {
    public final AnchorHomeActivity activity;

    public AnchorCloseClickListener(AnchorHomeActivity anchorHomeActivity) {
        this.activity = anchorHomeActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
