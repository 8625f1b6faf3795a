package app.chat.audio;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

public class RecordingPopup {

    public Context context;

    public TextView titleView;
    public TextView subtitleView;

    public Dialog dialog;

    public ImageView iconView;

    public LottieAnimationView animationView;

    public RecordingPopup(final Context context) {
        this.context = context;
    }

    /**
     * Does nothing unless a dialog is showing. animationView must be set whenever dialog is.
     * Clearing dialog makes a second call a no-op.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            animationView.c();
            animationView.clearAnimation();
            dialog.dismiss();
            dialog = null;
        }
    }
}
