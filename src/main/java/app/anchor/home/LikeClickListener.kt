/*
 * Sends the anchor id and the selected score for the finished call to markProfile, then closes the
 * screen.
 */
package app.anchor.home

import android.view.View
import app.core.rx.ThreadPools
import app.net.api.AppApiService
import app.network.ApiClient
import app.network.RequestBodyBuilder
import app.util.AppUtils
import com.library.common.http.BaseResponse
import com.dralavia.app.home.VideoFinishActivity
import io.reactivex.Observable

/**
 * 喜欢点击监听
 */
class LikeClickListener(val activity: VideoFinishActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val data = RequestBodyBuilder()
        // anchor!! throws if VideoFinishActivity has no anchor set.
        data.put("be_like", activity.anchor!!.id)
        data.put("option_id", activity.selectedScore)
        data.put("project", "")
        if (ApiClient.instance == null) {
            ApiClient.instance = ApiClient(null)
        }
        val client = ApiClient.instance!!
        val retrofit = client.retrofit!!
        val userApi = retrofit.create(
            AppApiService::class.java
        )
        val call: Observable<BaseResponse<Any>> = userApi.markProfile(data.toRequestBody())
        val scheduler = ThreadPools.backgroundExecutor
        AppUtils.composeSecond(call)
            .subscribe(VideoFinishCallback(activity))
        // The activity finishes right away, without waiting for the request.
        activity.finish()
    }
}
