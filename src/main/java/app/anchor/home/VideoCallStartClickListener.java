/*
 * Click handler for the gift box during a call. It shows a loading dialog, starts a gift load
 * whose GiftsLoadCallback closes that dialog and shows the gifts, and reports the gift box click
 * with source "video".
 */
package app.anchor.home;

import android.view.View;

import app.core.LoadingDialogHelper;
import app.gift.pager.GiftRepository;
import com.dralavia.app.home.VideoCallActivity;
import com.dralavia.app.report.DataReportUtil;

public final class VideoCallStartClickListener implements View.OnClickListener {

    public final VideoCallActivity activity;

    public VideoCallStartClickListener(VideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        VideoCallActivity activity = this.activity;
        LoadingDialogHelper.showDialog(activity);
        GiftRepository.getInstance().loadGifts(new GiftsLoadCallback(activity));
        DataReportUtil.reportGiftBoxClick("video");
    }
}
