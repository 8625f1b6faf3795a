/*
 * Runnable that lazily creates the activity's ConnectionDialog in matchTimer, then shows it with
 * the current anchor and config in a Bundle unless it is already showing.
 */
package app.anchor.ui

import android.os.Bundle
import com.dralavia.app.constellation.CttAnchorActivity

class AnchorDetailLauncher(private val activity: CttAnchorActivity) : Runnable {
    override fun run() {
        if (activity.matchTimer == null) {
            activity.matchTimer = ConnectionDialog()
        }

        // The showing check means running this again while the dialog is up does not show it a
        // second time.
        if (activity.matchTimer != null &&
            !activity.matchTimer!!.isDialogShowing()
        ) {
            val bundle = Bundle()
            bundle.putParcelable("anchor", activity.anchor)
            bundle.putParcelable("config", activity.config)
            activity.matchTimer?.showInManager(activity, bundle)
        }
    }
}
