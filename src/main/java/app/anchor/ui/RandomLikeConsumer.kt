/*
 * One-shot check, fired after the video is prepared, that decides at random whether the anchor
 * likes the user; on a hit it enters match mode, starts loading animations, triggers
 * handleVideoTime(1) and reports "anchor_like_user".
 */
package app.anchor.ui

import com.dralavia.app.constellation.CttAnchorActivity
import com.dralavia.app.report.DataReportUtil
import app.bootstrap.Analytics
import app.core.user.UserInfo
import io.reactivex.functions.Consumer
import org.json.JSONException
import org.json.JSONObject

class RandomLikeConsumer(private val activity: CttAnchorActivity) : Consumer<Any> {
    override fun accept(l: Any) {
        // random() draws 1 to 10 inclusive, so likeRate 3 hits on 1, 2 or 3 (three in ten); 0 or
        // less never hits, 10 or more always does, and a null config never does.
        if (activity.config != null && (1..10).random() <= activity.config!!.likeRate) {
            activity.isMatchMode = true
            activity.binding?.loadingB?.startLoading(true)
            activity.binding?.loadingA?.startLoading(true)
            activity.handleVideoTime(1)
            val anchorId = activity.anchor?.id.toString()
            Analytics.initialize()
            if (DataReportUtil.tracker != null) {
                val jsonObject = JSONObject()
                try {
                    jsonObject.put("user_id", UserInfo.getInstance().getUserId())
                    jsonObject.put("anchor_id", anchorId)
                    DataReportUtil.tracker?.track("anchor_like_user", jsonObject)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
    }
}
