/*
 * Click handler that toggles the emoji popup held in the activity's popupView and does nothing
 * when that field is null.
 */
package app.anchor.home;

import android.view.View;

import com.dralavia.app.home.VideoCallActivity;

public final class StopPlayClickListener implements View.OnClickListener {

    public final VideoCallActivity activity;

    public StopPlayClickListener(VideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        com.vanniktech.emoji.EmojiPopup videoPlayer = activity.popupView;
        if (videoPlayer != null) {
            videoPlayer.toggle();
        }
    }
}
