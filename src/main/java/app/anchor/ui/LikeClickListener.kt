/*
 * Click handler for the user liking the anchor: it marks the like, starts two loading animations,
 * locks the layout, and triggers handleVideoTime(1).
 */
package app.anchor.ui

import android.view.View
import com.dralavia.app.constellation.CttAnchorActivity
import com.dralavia.app.report.DataReportUtil
import app.bootstrap.Analytics
import app.core.user.UserInfo
import org.json.JSONException
import org.json.JSONObject

class LikeClickListener(private val activity: CttAnchorActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // When anchor is null this is skipped, but the rest of the handler still runs.
        activity.anchor?.likeState = true
        activity.binding?.loadingD?.startLoading(true)
        activity.binding?.loadingC?.startLoading(true)
        // Disabling the layout keeps it from taking further taps while the like is in progress.
        activity.binding?.relativeLayout?.isEnabled = false
        activity.binding?.relativeLayout?.isClickable = false
        activity.handleVideoTime(1)
        // A null id becomes the text "null" here.
        val anchorId = activity.anchor?.id.toString()
        Analytics.initialize()
        // The "user_like_anchor" event is sent only when a tracker exists, and a JSON failure is
        // only printed.
        if (DataReportUtil.tracker != null) {
            val jsonObject = JSONObject()
            try {
                jsonObject.put("user_id", UserInfo.getInstance().getUserId())
                jsonObject.put("anchor_id", anchorId)
                DataReportUtil.tracker?.track("user_like_anchor", jsonObject)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }
}
