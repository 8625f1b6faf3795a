/*
 * Animation listener that sets the activity's videoAnimation view to GONE when the animation ends.
 * Start and repeat events do nothing.
 */
package app.anchor.home;

import android.view.View;
import android.view.animation.Animation;

import com.dralavia.app.home.VideoCallActivity;

public class HideVideoAnimationListener implements Animation.AnimationListener {

    public final VideoCallActivity activity;

    public HideVideoAnimationListener(VideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE rather than INVISIBLE also releases the view's space in the layout.
        activity.binding.videoAnimation.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
