/*
 * Click handler that closes the constellation match screen, first reporting an
 * "astrological_matching_close" event with the anchor id when a tracker exists.
 */
package app.anchor.ui

import android.view.View
import com.dralavia.app.constellation.CttAnchorActivity
import com.dralavia.app.report.DataReportUtil
import app.bootstrap.Analytics
import org.json.JSONException
import org.json.JSONObject

class CloseMatchClickListener(private val activity: CttAnchorActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // toString on a null id yields the text "null", so the event always carries some anchor_id
        // value.
        val anchorId = activity.anchor?.id.toString()
        Analytics.initialize()
        if (DataReportUtil.tracker != null) {
            val jsonObject = JSONObject()
            try {
                jsonObject.put("anchor_id", anchorId)
                DataReportUtil.tracker?.track("astrological_matching_close", jsonObject)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        // Runs whether tracking was skipped, sent or failed on JSON.
        activity.finishCall(true)
    }
}
