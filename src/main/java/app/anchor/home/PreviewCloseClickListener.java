/*
 * Close handler for the photo preview that finishes the activity. When hasResult is set, it first
 * sets result code 8989 with an empty Intent. Otherwise the result stays as the activity left it.
 */
package app.anchor.home;

import android.content.Intent;
import android.view.View;

import com.dralavia.app.home.PhotoPreviewActivity;

public final class PreviewCloseClickListener implements View.OnClickListener {

    public final PhotoPreviewActivity activity;

    public PreviewCloseClickListener(PhotoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PhotoPreviewActivity activity = this.activity;
        if (activity.hasResult) {
            activity.setResult(8989, new Intent());
        }
        activity.finish();
    }
}
