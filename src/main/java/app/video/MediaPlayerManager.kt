package app.video

/** Stops and releases the video that plays now, wherever it plays. */
object MediaPlayerManager {
    fun release() {
        d.w.a.c.f()
    }
}
