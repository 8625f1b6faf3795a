package app.notification.listener

import android.view.animation.LinearInterpolator
import com.dralavia.app.view.notification.MessageInApp

/**
 * Slides the banner back up out of sight after it has been shown for three seconds; it counts as
 * hidden again when the slide ends.
 */
class DismissRunnable(private val view: MessageInApp) : Runnable {
    override fun run() {
        view.animate()
            .translationY(-view.height.toFloat())
            .setStartDelay(3000L)
            .setDuration(200L)
            .setInterpolator(LinearInterpolator())
            .withEndAction { view.shown = false }
            .start()
    }
}
