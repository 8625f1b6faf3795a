/*
 * On cancel, starts VideoCallActivity as the caller toward the matched anchor, tagged with source
 * constellation, then closes MatchSuccessActivity through finishWithEvent(false). Confirm does
 * nothing.
 */
package app.anchor.ui

import android.content.Intent
import app.call.ActionCallback
import com.dralavia.app.constellation.MatchSuccessActivity
import com.dralavia.app.home.VideoCallActivity

class MatchSuccessCallback(val activity: MatchSuccessActivity) : ActionCallback {

    override fun onConfirm() {}

    override fun onCancel() {
        val intent = Intent(activity, VideoCallActivity::class.java).apply {
            putExtra("isCaller", true)
            // A null anchor gives the string "null" as peerId.
            putExtra("peerId", (activity.anchor?.id).toString())
            putExtra("source", "constellation")
        }
        activity.startActivity(intent)
        activity.finishWithEvent(false)
    }
}
