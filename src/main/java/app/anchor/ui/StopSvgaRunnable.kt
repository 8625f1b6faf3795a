/*
 * Runnable that calls d() on the binding's frameEffect, doing nothing when binding or frameEffect
 * is null.
 */
package app.anchor.ui

import com.dralavia.app.constellation.MatchSuccessActivity

class StopSvgaRunnable(private val activity: MatchSuccessActivity) : Runnable {
    override fun run() {
        activity.binding?.frameEffect?.d()
    }
}
