/*
 * Click handler that closes the match-success screen via finishWithEvent(false).
 */
package app.anchor.ui

import android.view.View
import com.dralavia.app.constellation.MatchSuccessActivity

class CloseClickListener(private val activity: MatchSuccessActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.finishWithEvent(false)
    }
}
