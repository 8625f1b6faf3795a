/*
 * Sends a like for the anchor shown in AnchorHomeActivity when the view is tapped, and hands the
 * reply to AnchorFollowCallback. Taps are ignored on the user's own profile and while the
 * activity's isPending flag is set.
 */
package app.anchor.home

import android.view.View
import app.network.ApiClient
import app.network.RequestBodyBuilder
import app.core.rx.MainThreadTransformer
import app.core.user.UserInfo
import app.net.api.AppApiService
import com.dralavia.app.home.AnchorHomeActivity

class AnchorLikeClickListener(val anchorHome: AnchorHomeActivity) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        // anchorId is turned into text so that it can be compared with the stored user id string.
        if (("" + anchorHome.anchorId) == UserInfo.getInstance().userId) return

        if (anchorHome.isPending) return

        // Set before sending, so further taps are dropped until isPending is reset.
        anchorHome.isPending = true

        val builder = RequestBodyBuilder()
        builder.put("be_like", anchorHome.anchorId)
        ApiClient.getInstance().retrofit.create(AppApiService::class.java)
            .likeProfile(builder.toRequestBody())
            .compose(MainThreadTransformer())
            .compose(anchorHome.bindToLifecycle())
            .subscribe(AnchorFollowCallback(anchorHome))
    }

}
