/*
 * Runs when the video is prepared; on the first preparation it sets the countdown bounds, starts a
 * one-second interval and a two-second random-like check, and hides the header; every run then
 * starts playback.
 */
package app.anchor.ui

import android.util.Log
import android.view.View
import com.dralavia.app.constellation.CttAnchorActivity
import com.trello.rxlifecycle3.android.ActivityEvent
import app.bootstrap.Analytics
import app.core.rx.ThreadPools
import app.util.AppUtils
import io.reactivex.Observable
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit

class VideoPreparedRunnable(private val activity: CttAnchorActivity) : Runnable {
    override fun run() {
        // startTime still 0 marks the first preparation, so later runs go straight to playback.
        if (activity.startTime == 0L) {
            val n = activity.binding?.video?.duration
            val n2 = activity.binding?.video?.getCurrentPositionWhenPlaying()
            // Milliseconds become whole seconds plus one; duration 15500 gives 16 and position 0
            // gives 1.
            activity.startTime = (n ?: 0) / 1000 + 1L
            activity.elapsedTime = (n2 ?: 0) / 1000 + 1L
            val executor: ExecutorService? = ThreadPools.backgroundExecutor
            // The disposable is stored so CountdownConsumer can stop the interval; it also ends on
            // activity DESTROY.
            activity.disposable = AppUtils.composeSecond(
                Observable.interval(
                    1L, TimeUnit.SECONDS
                )
            )
                .compose(Analytics.bindUntilEvent(activity.lifecycleProvider, ActivityEvent.DESTROY))
                .subscribe(CountdownConsumer(activity))
            // When playback is already at or past the end, the end handling runs at once rather
            // than on a tick.
            if (activity.startTime == 0L || activity.elapsedTime >= activity.startTime) {
                activity.handleVideoTime(0)
            }
            AppUtils.composeSecond(
                Observable.timer(
                    2L,
                    TimeUnit.SECONDS
                ).compose(Analytics.bindUntilEvent(activity.lifecycleProvider, ActivityEvent.DESTROY))
            ).subscribe(RandomLikeConsumer(activity))
            activity.binding?.headerBlock?.container?.visibility = View.INVISIBLE
        }
        Log.i("CttAnchorActivity", "onPrepared=========" + activity.elapsedTime)
        // Called on every run, including ones that skip the setup above.
        activity.binding?.video?.startAfterPrepared()
    }
}
