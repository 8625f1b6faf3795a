/*
 * Copies the body of a successful response into a .download file beside the cache file that the
 * player's proxy names for the request URL, then renames it into place. A failed request, a
 * missing body or a missing proxy leaves the cache untouched.
 */
package app.anchor.home.cover

import com.dralavia.app.home.gsyvideo.DiscoverCoverVideo
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.File
import java.io.IOException

/** Saves a prefetched cover video into the player's cache, so that it plays from there next time. */
class VideoCoverCallback(private val player: DiscoverCoverVideo) : Callback {
    override fun onFailure(call: Call, e: IOException) {
    }

    override fun onResponse(call: Call, response: Response) {
        response.use {
            val body = it.body ?: return
            if (!it.isSuccessful) return
            val file = player.proxy?.cacheFile(call.request().url.toString()) ?: return
            val tmp = File(file.path + ".download")
            try {
                tmp.outputStream().use { out -> body.byteStream().copyTo(out) }
                tmp.renameTo(file)
            } finally {
                // Removes a partly written file after a failed copy or rename.
                tmp.delete()
            }
        }
    }
}
