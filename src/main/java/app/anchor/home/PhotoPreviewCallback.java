/*
 * Handles the reply to an album unlock request on the photo preview screen and closes the loading
 * dialog whatever the outcome. A successful reply marks the activity as having a result with
 * albums unlocked, hides the unlock button and redraws every preview. A non-success reply or a
 * failure changes nothing else.
 */
package app.anchor.home;

import android.view.View;

import com.library.common.http.BaseResponse;
import com.dralavia.app.home.PhotoPreviewActivity;

import app.core.LoadingDialogHelper;
import app.network.BaseObserver;
import app.discover.ui.AlbumBannerAdapter;

public class PhotoPreviewCallback extends BaseObserver {

    public final PhotoPreviewActivity activity;

    public PhotoPreviewCallback(PhotoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        LoadingDialogHelper.dismissDialog();
        if (response.isSuccess()) {
            activity.hasResult = true;
            activity.albumsUnlocked = true;
            activity.binding.tvUnlock.setVisibility(View.GONE);
            AlbumBannerAdapter adapter = activity.adapter;
            // Sharp previews are switched on before the refresh, so the redraw uses them.
            adapter.setShowAllPreviews(true);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(Throwable e) {
        LoadingDialogHelper.dismissDialog();
    }
}
