/*
 * Animation listener that copies each animated value into both scaleX and scaleY of
 * relativeLayout; the animator must produce Float values or the cast throws.
 */
package app.anchor.ui

import android.animation.ValueAnimator
import com.dralavia.app.constellation.CttAnchorActivity

class ScaleAnimatorListener(private val activity: CttAnchorActivity) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Checked per axis, so a missing binding or layout just skips the update.
        if (activity.binding?.relativeLayout != null) {
            activity.binding?.relativeLayout?.scaleX = animation.animatedValue as Float
        }
        if (activity.binding?.relativeLayout != null) {
            activity.binding?.relativeLayout?.scaleY = animation.animatedValue as Float
        }
    }
}
