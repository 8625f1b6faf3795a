/*
 * Sends a like for the anchor in the current video call when the view is tapped, and passes the
 * reply to LikeResponseCallback. Nothing is sent if no anchor info is loaded, the anchor is the
 * current user, or the anchor is already liked.
 */
package app.anchor.home

import android.view.View
import app.network.ApiClient
import app.network.RequestBodyBuilder
import app.core.rx.MainThreadTransformer
import app.core.user.UserInfo
import app.net.api.AppApiService
import com.dralavia.app.home.VideoCallActivity

class VideoCallLikeClickListener(val videoCall: VideoCallActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        val anchorData = videoCall.anchorInfo
        anchorData ?: return

        // The id is written into a StringBuffer so that its text can be compared with the user id
        // string.
        if (StringBuffer().run {
                append(anchorData.id)
                toString()
            }.equals(UserInfo.getInstance().userId)) return

        if (anchorData.isLike_state) return

        val builder = RequestBodyBuilder()
        builder.put("be_like", anchorData.id)
        ApiClient.getInstance().retrofit.create(AppApiService::class.java)
            .likeProfile(builder.toRequestBody())
            .compose(MainThreadTransformer())
            .compose(videoCall.bindToLifecycle())
            .subscribe(LikeResponseCallback(videoCall))
    }
}
