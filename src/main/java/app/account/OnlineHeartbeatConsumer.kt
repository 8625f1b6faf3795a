/*
 * Reports a stay value to the server each time it receives a Long, for example from a timer
 * stream. The value goes into a request body as "stay" and is sent through the shared ApiClient.
 * The reply is handed to an empty callback, so nothing comes back to the caller.
 */
package app.account

import app.net.api.AppApiService
import app.network.ApiClient
import app.network.RequestBodyBuilder
import app.util.AppUtils
import app.videocall.grid.RawEmptyCallback
import com.dralavia.app.main.MainActivity
import io.reactivex.functions.Consumer

class OnlineHeartbeatConsumer(activity: MainActivity?) : Consumer<Long> {
    override fun accept(aLong: Long) {
        // Long.toInt keeps only the low 32 bits, so a tick beyond Int range wraps to a different
        // number.
        val intTask: Int = aLong.toInt()
        val params = RequestBodyBuilder()
        params.put("stay", intTask)
        // The shared client is created on first use, so a heartbeat can fire before anything else
        // has set it up.
        if (ApiClient.getInstance() == null) {
            ApiClient.setInstance(ApiClient())
        }
        AppUtils.composeFirst(ApiClient.getInstance().retrofit.create(AppApiService::class.java).reportStay(params.toRequestBody()))
                .subscribe(RawEmptyCallback())
    }
}
