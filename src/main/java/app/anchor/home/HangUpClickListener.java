/*
 * On click, closes the activity's emoji popup if it is showing, then passes the activity and its
 * action view to f.z.s.T2.
 */
package app.anchor.home;

import android.view.View;

import com.dralavia.app.home.VideoCallActivity;

public final class HangUpClickListener implements View.OnClickListener {
    public final VideoCallActivity activity;
    public HangUpClickListener(VideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        VideoCallActivity activity = this.activity;
        com.vanniktech.emoji.EmojiPopup popup = activity.popupView;
        // The null check covers a popup that was never created.
        if (popup != null && popup.isShowing()) {
            activity.popupView.dismiss();
        }
        f.z.s.T2(activity, activity.videoBinding.actionView);
    }
}
