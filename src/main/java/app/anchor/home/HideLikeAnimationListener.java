/*
 * Animation listener that sets the activity's like layout to GONE when an animation ends and
 * ignores start and repeat events. LikeResponseCallback attaches it to the like_out animation
 * played on that layout.
 */
package app.anchor.home;

import android.view.View;
import android.view.animation.Animation;

import com.dralavia.app.home.VideoCallActivity;

public class HideLikeAnimationListener implements Animation.AnimationListener {

    public final VideoCallActivity activity;

    public HideLikeAnimationListener(VideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.binding.likeLayout.setVisibility(View.GONE);
    }
}
