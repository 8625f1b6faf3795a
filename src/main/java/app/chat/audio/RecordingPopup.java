package app.chat.audio;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

public class RecordingPopup {

    public Context context;

    public TextView durationText;
    public TextView cancelText;

    public Dialog dialog;

    public ImageView recorderImage;

    public LottieAnimationView lottieView;

    public RecordingPopup(final Context context) {
        this.context = context;
    }

    /**
     * Does nothing unless a dialog is showing. lottieView must be set whenever dialog is.
     * Clearing dialog makes a second call a no-op.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            lottieView.cancelAnimation();
            lottieView.clearAnimation();
            dialog.dismiss();
            dialog = null;
        }
    }
}
