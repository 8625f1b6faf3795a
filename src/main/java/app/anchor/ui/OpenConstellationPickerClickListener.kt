/*
 * Click handler that asks CallCoinsManager to check a free call for the "constellation" source,
 * passing a MatchSuccessCallback for this activity to handle the outcome.
 */
package app.anchor.ui

import android.view.View
import app.call.CallCoinsManager
import com.dralavia.app.constellation.MatchSuccessActivity

class OpenConstellationPickerClickListener(private val activity: MatchSuccessActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        CallCoinsManager.getInstance().checkFreeCall(
            activity,
            "constellation",
            MatchSuccessCallback(activity)
        )
    }
}
