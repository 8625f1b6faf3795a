/*
 * Sends the chosen script option to the server when an option is tapped and lets
 * ScriptOptionCallback handle the reply.
 */
package app.script

import android.view.View
import app.chat.conversation.ConversationManager
import app.chat.model.StoryMessage
import app.core.rx.MainThreadTransformer
import app.core.user.UserInfo
import app.net.api.AppApiService
import app.network.ApiClient
import app.network.RequestBodyBuilder
import com.dralavia.app.entity.StoryScript
import com.dralavia.app.view.ScriptOptionsView
import org.greenrobot.eventbus.EventBus

class ScriptOptionClickListener(val view: ScriptOptionsView, val scriptOptions: StoryScript.Options) : View.OnClickListener {
    override fun onClick(v: View?) {
        val id = scriptOptions.scriptId
        val answer = scriptOptions.answer

        // Position 1 is posted before the request starts; the callback later posts position 0 with
        // the result.
        val status = StoryMessage()
        status.position = 1
        EventBus.getDefault().post(status)

        val payload = RequestBodyBuilder()
        // The channel id comes from the current user and view.text; the answer text goes only to
        // the callback, which saves it as the message.
        payload.put("channel_id", ConversationManager.instance.channelIdOf(UserInfo.instance.userId, view.text))
        payload.put("script_id", id)

        ApiClient.instance.retrofit.create(AppApiService::class.java)
            .answerScript(payload.toRequestBody())
            .compose(MainThreadTransformer())
            .subscribe(ScriptOptionCallback(view, answer))
    }
}
