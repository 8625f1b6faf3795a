/*
 * Handles the reply to a story-script option: on success it stores the chosen answer as a text
 * message to the other user, reports it, and posts a selected StoryMessage carrying the script and
 * record; on a failed request or an error response it posts an unselected one. The options view is
 * hidden in every case.
 */
package app.script

import android.view.View
import app.bootstrap.Analytics
import app.chat.conversation.ConversationManager
import app.chat.model.StoryMessage
import app.core.toast.ToastUtils
import app.core.user.UserInfo
import app.database.cache.UserCacheManager
import app.network.BaseObserver
import com.library.common.http.BaseResponse
import com.dralavia.app.entity.StoryScript
import com.dralavia.app.report.DataReportUtil
import com.dralavia.app.view.ScriptOptionsView
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

class ScriptOptionCallback(val view: ScriptOptionsView, val text: String) : BaseObserver<StoryScript>() {
    /**
     * Request failure: listeners get position 0 with selected false and no script.
     */
    override fun onFailure(e: Throwable?) {
        val status = StoryMessage()
        status.selected = false
        status.position = 0
        EventBus.getDefault().post(status)
        view.visibility = View.GONE
    }

    override fun onSuccess(response: BaseResponse<StoryScript>?) {
        if (response!!.isSuccess) {
            val script = response.data
            val status = StoryMessage()
            status.selected = true
            status.position = 0
            status.script = script

            // 获取对方的用户缓存
            val user = UserCacheManager.instance.findByUid(view.text)

            // view.text serves as the other user's uid, both here and for the cache lookup above;
            // a user missing from the cache leaves the nickname empty.
            val record = ConversationManager.instance.buildMessage(text, UserInfo.instance.userId, view.text, UserInfo.instance.name, user?.nickname ?: "")
            record.message_type = 1
            // 绑定剧情
            record.extra_id = view.script?.id
            ConversationManager.instance.saveMessage(record)

            //上报用发送假消息
            Analytics.flush()
            // The tracker is optional; since message_type was set to 1 just above, the mapping
            // yields "text" and the event is tracked.
            if (DataReportUtil.tracker != null) {
                val eventJSONObject = JSONObject()
                try {
                    val assessmentEnum = when (record.message_type) {
                        1 -> "text"
                        2 -> "picture"
                        3 -> "vocie"
                        5 -> "video"
                        else -> null
                    }

                    if (assessmentEnum != null) {
                        eventJSONObject.put("message_type", assessmentEnum)
                        eventJSONObject.put("from_id", UserInfo.instance.userId)
                        eventJSONObject.put("to_id", record.receiver_id)
                        eventJSONObject.put("message_content", record.message_content)
                        eventJSONObject.put("story_id", record.extra_id)
                        DataReportUtil.tracker?.track("send_fake_message", eventJSONObject)
                    }
                } catch (e: JSONException) {
                    // A JSON error is only printed; the StoryMessage is still posted below.
                    e.printStackTrace()
                }
            }
            status.record = record
            EventBus.getDefault().post(status)
        } else {
            view.context
            // An error response shows its error code as a toast and posts an unselected
            // StoryMessage.
            ToastUtils.getInstance().showTextWithDuration(response.errorCode, 0)
            val status = StoryMessage()
            status.selected = false
            status.position = 0
            EventBus.getDefault().post(status)
        }
        view.visibility = View.GONE
    }
}
