/*
 * Per-second tick of the video countdown: it advances elapsedTime, shows the remaining seconds,
 * and at the end stops the interval and hands over with handleVideoTime(0).
 */
package app.anchor.ui

import android.util.Log
import com.dralavia.app.constellation.CttAnchorActivity
import app.format.TimeFormatter
import io.reactivex.functions.Consumer

class CountdownConsumer(private val activity: CttAnchorActivity) : Consumer<Any> {
    override fun accept(l: Any) {
        Log.i("CttAnchorActivity", "interval===$l")
        activity.elapsedTime++
        val n = activity.startTime - activity.elapsedTime
        activity.binding?.appText?.text = TimeFormatter.formatMillis(
            n * 1000
        )
        if (activity.elapsedTime >= activity.startTime) {
            if (activity.disposable != null) {
                activity.disposable?.dispose()
            }
            activity.handleVideoTime(0)
        }
    }
}
