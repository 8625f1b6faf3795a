/*
 * Unlocks the album in PhotoPreviewActivity, then reports a "diamond purchase" event. The report
 * is a map of user, device and app fields, signed from its values and sent through sendDigEvent.
 * The map is a TreeMap, so its values are joined for the signature in key order.
 */
package app.anchor.home

import android.os.Build
import android.view.View
import app.core.BaseApplication
import app.core.rx.ThreadPools
import app.net.api.AppApiService
import app.network.ApiClient
import app.util.AppUtils
import com.library.common.http.BaseResponse
import com.dralavia.app.home.PhotoPreviewActivity
import io.agora.rtc.R
import io.reactivex.Observable
import java.util.TreeMap

/**
 * 钻石充值点击事件监听器
 */
class DiamondPurchaseClickListener(val activity: PhotoPreviewActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The unlock runs first and does not wait for, or depend on, the report.
        activity.unlockAlbum()

        // Send analytics
        val analyticsData = TreeMap<String, Any>()
        AppUtils.appendSettingDeviceAndPut(
            AppUtils.putTwoSettings(analyticsData, "\$ID", "\$nickname"),
            "", analyticsData, "\$sex", "\$version"
        )
        AppUtils.appendSettingAndPut(
            AppUtils.putQueryResult(BaseApplication.instance, "user_city", "", analyticsData, "\$city"),
            "", analyticsData, "\$age"
        )
        analyticsData["\$phoneBrand"] = Build.BRAND
        analyticsData["\$osVersion"] = Build.VERSION.RELEASE
        analyticsData["\$utmSource"] =
            AppUtils.putPairsReturnConfig(analyticsData, "\$os", "Android", "\$role", "1")
        analyticsData["\$platform"] = "1"
        analyticsData["channel"] = "zokaPro"
        AppUtils.putStringAndInt(
            analyticsData,
            "\$locale",
            AppUtils.putLocalizedString(BaseApplication.instance, R.string.app_name, analyticsData, "\$app", "\$bundle"),
            26,
            "\$appId"
        )
        AppUtils.putPairWithDefault(analyticsData, "\$env", "production", "\$deviceId")
        analyticsData["event"] = "personalhomepage_albumdetails_diamondpurchase"
        if (ApiClient.instance == null) {
            // Creates the shared ApiClient on first use; the retrofit!! below throws if that
            // client has none.
            ApiClient.instance = ApiClient(null)
        }
        val client = ApiClient.instance!!
        val retrofit = client.retrofit!!
        val userApi = retrofit.create(AppApiService::class.java)
        // sign over all values joined with "|"
        val builder = StringBuilder()
        val iterator = analyticsData.values.iterator()
        while (iterator.hasNext()) {
            // Joins every value with "|", in TreeMap key order.
            AppUtils.appendNextItem(iterator, builder, "|")
        }
        // The "sign" entry is put after the join, so it is not itself part of the joined values.
        AppUtils.appendAndPut(builder, "YOUR_SIGN_SECRET", analyticsData, "sign")
        val call: Observable<BaseResponse<Any>> = userApi.sendDigEvent(analyticsData)
        val scheduler = ThreadPools.backgroundExecutor
        AppUtils.subscribeReport(AppUtils.composeFirst(call))
    }
}
