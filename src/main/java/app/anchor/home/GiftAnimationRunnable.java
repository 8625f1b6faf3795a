/*
 * Runnable that prepares the gift view, makes the gift layout visible and plays the gift_in
 * animation on it.
 */
package app.anchor.home;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.dralavia.app.home.VideoCallActivity;
import com.videochat.zokapro.R;

public class GiftAnimationRunnable implements Runnable {

    public final VideoCallActivity activity;

    public GiftAnimationRunnable(VideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.prepareGiftView();
        // 0 is View.VISIBLE. The layout is shown before startAnimation, so the animation plays on
        // a view that is already visible.
        activity.binding.giftLayout.setVisibility(0);
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.gift_in);
        activity.binding.giftLayout.startAnimation(animation);
    }
}
