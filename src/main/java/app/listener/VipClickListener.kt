/*
 * Reports a click event and then opens VipPurchageActivity with source "vip_store". The event
 * parameters are gathered into a key-sorted map, and a sign entry is added from the "|"-joined
 * values before sending. LanguageChangeListener builds the same parameters, differing only in its
 * event fields. Navigation follows the report call whatever its result.
 */
package app.listener

import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import app.core.BaseApplication
import app.core.rx.ThreadPools
import app.net.api.AppApiService
import app.network.ApiClient
import app.util.AppUtils
import com.dralavia.app.purchase.VipPurchageActivity
import com.dralavia.app.report.DataReportUtil
import io.agora.rtc.R
import java.util.TreeMap

/**
 * VIP点击监听器。
 * 该类实现了 View.OnClickListener 接口，用于处理用户在某个视图上点击VIP按钮的操作。
 * 当用户点击VIP按钮时，该监听器会先收集各种设备信息和用户信息，然后将这些信息和一个事件名称 "mine_vip_click" 封装成一个参数映射对象。
 * 接着，它会创建一个 AppApiService 接口的实现实例，对参数签名后向服务器发送数据统计事件的请求，以便服务器记录用户点击VIP按钮的行为。
 * 最后，该监听器会创建一个从 MineFragment 所在的活动到 VipPurchageActivity 的 Intent，
 * 并将一个名为 "source" 的字符串附加到该 Intent 中，其值为 "vip_store"，以便在 VipPurchageActivity 中获取该值进行相关处理。
 * 然后打开 VipPurchageActivity，使用户可以进入VIP购买界面。
 * @param fragment 与监听器关联的 MineFragment 实例，用于在其所在的活动中打开VIP购买界面。
 */
class VipClickListener(private val fragment: MineFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val TAG = MineFragment.DEFAULT_FLAG
        // TreeMap ordering fixes the order in which values are joined for signing, so adding a key
        // changes both the map and the joined string at that key's sorted position.
        val params = TreeMap<String, Any>()
        AppUtils.appendSettingDeviceAndPutCopy(
            AppUtils.putTwoSettingsAlt(params, "\$ID", "\$nickname"),
            "",
            params,
            "\$sex",
            "\$version"
        )
        AppUtils.appendSettingAndPutCopy(
            AppUtils.putQueryResultTwin(BaseApplication.instance, "user_city", "", params, "\$city"),
            "",
            params,
            "\$age"
        )
        params["\$phoneBrand"] = Build.BRAND
        params["\$osVersion"] = Build.VERSION.RELEASE
        params["\$utmSource"] = AppUtils.putPairsReturnSetting(params, "\$os", "Android", "\$role", "1")
        params["\$platform"] = "1"
        params["channel"] = "zokaPro"
        AppUtils.putStringAndIntCopy(
            params,
            "\$locale",
            AppUtils.putLocalizedStringCopy(BaseApplication.instance, R.string.app_name, params, "\$app", "\$bundle"),
            26,
            "\$appId"
        )
        AppUtils.putPairWithDefault(params, "\$env", "production", "\$deviceId")
        // event is put before the loop below, so its value is among those joined into the signed
        // string.
        params["event"] = "mine_vip_click"
        if (ApiClient.instance == null) {
            ApiClient.instance = ApiClient(null)
        }
        val apiClient = ApiClient.instance
        checkNotNull(apiClient)
        val retrofit = apiClient.retrofit
        checkNotNull(retrofit)
        val service = retrofit.create(AppApiService::class.java)
        // 用 "|" 拼接所有参数值并生成签名
        val stringBuilder = StringBuilder()
        val iterator = params.values.iterator()
        while (iterator.hasNext()) {
            AppUtils.appendNextItem(iterator, stringBuilder, "|")
        }
        // sign is put after the loop, so its own value is not part of the joined string.
        AppUtils.appendAndPutCopy(
            stringBuilder,
            "YOUR_SIGN_SECRET",
            params,
            "sign"
        )
        val call = service.sendDigEvent(params)
        val executor = ThreadPools.backgroundExecutor
        AppUtils.composeFirst(
            call
        ).subscribe(DataReportUtil.ReportResultCallback())
        // fragment.activity is null when the fragment is not attached. The !! then throws before
        // any screen opens, even though the report has already been subscribed.
        val activity: Context? = fragment.activity
        val intent = Intent(activity, VipPurchageActivity::class.java)
        intent.putExtra("source", "vip_store")
        activity!!.startActivity(intent)
    }

}
