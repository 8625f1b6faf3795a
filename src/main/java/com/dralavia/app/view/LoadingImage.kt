/*
 * Shows a frame animation after a 300 ms delay: startLoading sets the loading flag and posts the
 * view itself as a Runnable, and run starts the AnimationDrawable only if the flag is still set.
 * For one-shot animations run queues a stop message whose handling clears the flag after the
 * summed frame durations, letting a later startLoading begin again; detaching or setLoading(false)
 * clears it earlier.
 */
package com.dralavia.app.view

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import java.lang.ref.WeakReference

class LoadingImage : AppCompatImageView, Runnable {
    @JvmField
    var animationDrawable: AnimationDrawable? = null
    @JvmField
    var handler: LoadingHandler? = null
    @JvmField
    var stopMessage = 5456
    @JvmField
    var loading = false

    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr) {
        handler = LoadingHandler(this);
    }

    fun startLoading(isOneShot: Boolean) {
        if (animationDrawable == null) {
            // The image's drawable must be an AnimationDrawable; it is cached on the first call,
            // so later drawable changes are not used.
            animationDrawable = getDrawable() as AnimationDrawable
        }
        // When loading is already true, any pending start is kept and none is posted.
        if (!loading) {
            handler?.removeCallbacks(this)
            loading = true
            animationDrawable?.isOneShot = isOneShot
            handler?.postDelayed(this, 300)
        }
    }

    override fun onDetachedFromWindow() {
        // Cancels a start still waiting in its 300 ms delay.
        handler?.removeCallbacks(this)
        loading = false
        super.onDetachedFromWindow()
    }

    override fun run() {
        if (loading) {
            animationDrawable?.start()
            if (animationDrawable?.isOneShot() == true) {
                // Sum of all frame durations; the loading flag is cleared once a one-shot run ends
                var duration: Long? = null
                val frames = animationDrawable
                if (frames != null) {
                    val frameCount = frames.getNumberOfFrames()
                    var i = 0
                    duration = 0
                    if (frameCount > 0) {
                        do {
                            val index = i++
                            duration += frames?.getDuration(index)!!
                        } while (i < frameCount)
                    }
                }
                if (duration != null) {
                    // Three 100 ms frames give a 300 ms delay before the flag clears; the running
                    // animation itself is not stopped.
                    handler?.sendEmptyMessageDelayed(stopMessage, duration)
                }
            }
        }
    }

    fun setLoading(isLoading: Boolean) {
        this.loading = isLoading
    }

    inner class LoadingHandler(loadingImage: LoadingImage) : Handler() {
        private val reference: WeakReference<LoadingImage?> = WeakReference<LoadingImage?>(loadingImage)
        override fun handleMessage(msg: Message) {
            if (msg.what == stopMessage) {
                loading = false
            }
        }

    }
}
