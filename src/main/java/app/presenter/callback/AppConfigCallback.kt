/*
 * Applies the server app config during startup and then lets the presenter continue, on success
 * and on failure alike.
 */
package app.presenter.callback

import app.bootstrap.Analytics
import app.config.AppConfig
import app.network.BaseObserver
import app.core.user.UserInfo
import com.library.common.http.BaseResponse
import com.dralavia.app.entity.AppConfigData
import com.dralavia.app.presenter.MainPresenter

class AppConfigCallback(private val presenter: MainPresenter) : BaseObserver<AppConfigData>() {
    override fun onFailure(e: Throwable?) {
        presenter.continueStartup()
    }

    override fun onSuccess(response: BaseResponse<AppConfigData>?) {
        val configData = if (response == null) null else response!!.data
        // Only a positive stay time replaces the presenter's current value.
        if (configData != null && configData.getStayTime() > 0) {
            presenter.stayTime = (configData.getStayTime())
        }
        val appConfig = AppConfig.getInstance()
        // Config values reach AppConfig only for a logged-in user. Seconds become milliseconds, so
        // a call_transfer of 30 gives a shortTimeout of 30000.
        if (configData != null && UserInfo.getInstance().isLoggedIn()) {
            appConfig.shortTimeout = configData.call_transfer * 1000L
            appConfig.longTimeout = configData.cost_timing * 1000L
            appConfig.mediumTimeout = configData.first_timing * 1000L
            configData.heartbeat
            appConfig.maxRetries = configData.album_price
            appConfig.unsetValue = configData.official.toString()
            appConfig.apiKey = configData.agora
            // Analytics starts only after the config fields above have been set.
            Analytics.initialize()
        }
        presenter.continueStartup()
    }
}
