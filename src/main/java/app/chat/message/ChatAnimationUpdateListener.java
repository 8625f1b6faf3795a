/*
 * Drives the video-call icon's entrance from a ValueAnimator: each frame copies the animation's
 * progress into the icon's horizontal scale, vertical scale and alpha, so it grows and fades in
 * together.
 */
package app.chat.message;

import android.animation.ValueAnimator;

import com.dralavia.app.message.ChatActivity;

public final class ChatAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ChatActivity activity;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ValueAnimator valueAnimator2 = valueAnimator;
        ChatActivity chatActivity = this.activity;
        // Skipped when the binding has no icon; a fraction of 0.5 gives half size at half opacity.
        if (chatActivity.binding.videoCallImg != null) {
            this.activity.binding.videoCallImg.setScaleX(valueAnimator2.getAnimatedFraction());
            this.activity.binding.videoCallImg.setScaleY(valueAnimator2.getAnimatedFraction());
            this.activity.binding.videoCallImg.setAlpha(valueAnimator2.getAnimatedFraction());
        }
    }

    public ChatAnimationUpdateListener(ChatActivity activity) {
        this.activity = activity;
    }
}
