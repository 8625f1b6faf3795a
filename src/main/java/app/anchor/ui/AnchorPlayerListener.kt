/*
 * Forwards player callbacks to CttAnchorActivity: m resets its video time to zero, and o, v and x
 * each pass d.w.a.c.d().b a flag that is true unless a config with voice enabled is present.
 */
package app.anchor.ui

import android.util.Log
import com.dralavia.app.constellation.CttAnchorActivity

class AnchorPlayerListener(val activity: CttAnchorActivity) : d.w.a.f.b() {

    override fun m(url: String?, vararg objects: Any?) {
        Log.i("CttAnchorActivity", "onPlayError")
        activity.handleVideoTime(0)
    }

    override fun o(url: String, vararg objects: Any?) {
        val config = activity.config
        val muted = config == null || !config.voice
        d.w.a.c.d().b(muted)
    }

    override fun v(url: String, vararg objects: Any?) {
        // Runs VideoPreparedRunnable after 1000 ms, and posts nothing if the binding or its root
        // layout is null.
        activity.binding?.rootLayout?.postDelayed(VideoPreparedRunnable(activity), 1000)
        val config = activity.config
        val muted = config == null || !config.voice
        d.w.a.c.d().b(muted)
    }

    override fun x(url: String, vararg objects: Any?) {
        val config = activity.config
        val muted = config == null || !config.voice
        d.w.a.c.d().b(muted)
    }
}
