/*
 * Single shared holder that loads the gift list and sends gifts through AppApiService. loadGifts
 * keeps the latest listener in callback and answers at once from gifts when that list is
 * non-empty. Otherwise it requests the list and hands the result to GiftsRequestCallback, built
 * with this repository. sendGift posts the gift and reports the outcome to a GiftSelectListener
 * and to DataReportUtil. On a non-success response it also sends a gift_recharge_click event.
 */
package app.gift.pager

import android.os.Build
import android.text.TextUtils
import app.core.BaseApplication
import app.core.rx.MainThreadTransformer
import app.core.toast.ToastUtils
import app.net.api.AppApiService
import app.network.ApiClient
import app.network.BaseObserver
import app.network.RequestBodyBuilder
import app.util.AppUtils
import com.library.common.http.BaseResponse
import com.dralavia.app.entity.AccountData
import com.dralavia.app.entity.GiftsBean
import com.dralavia.app.report.DataReportUtil
import com.videochat.zokapro.R
import java.util.TreeMap

class GiftRepository {

    companion object {
        @JvmField
        var instance: GiftRepository? = null

        @JvmStatic
        fun getInstance(): GiftRepository {
            if (instance == null) {
                instance = GiftRepository()
            }
            return instance!!
        }
    }

    @JvmField
    var gifts: List<@JvmSuppressWildcards GiftsBean>? = null
    @JvmField
    var callback: GiftsLoadListener? = null

    fun loadGifts(listener: GiftsLoadListener) {
        // Stored even on a cache hit, so callback always refers to the most recent caller.
        callback = listener
        val cached = gifts
        if (cached != null && cached.size > 0) {
            listener.onSuccess(cached)
            return
        }
        val body = RequestBodyBuilder().toRequestBody()
        val observable = ApiClient.getInstance().retrofit!!
            .create(AppApiService::class.java).getGiftList(body)
        // GiftsRequestCallback receives this repository, which gives it access to gifts and
        // callback.
        AppUtils.composeSecond(observable).subscribe(GiftsRequestCallback(this))
    }

    fun sendGift(dstId: Int, giftTypeName: String?, project: String?, gift: GiftsBean, tradeType: Int, listener: GiftSelectListener?) {
        val body = RequestBodyBuilder().apply {
            // project is sent only when non-empty; the other four fields are always sent.
            if (!TextUtils.isEmpty(project)) put("project", project)
            put("dst_id", dstId)
            put("gift_id", gift.id)
            put("trade_type", tradeType)
            // Timestamp in whole seconds; for example, 1234567 ms gives 1234.
            put("time", (System.currentTimeMillis() / 1000).toString())
        }.toRequestBody()

        ApiClient.getInstance().retrofit!!
            .create(AppApiService::class.java).sendGift(body)
            .compose(MainThreadTransformer<BaseResponse<AccountData?>?>())
            .subscribe(object : BaseObserver<AccountData?>() {
                override fun onSuccess(response: BaseResponse<AccountData?>) {
                    if (response.isSuccess) {
                        val data = response.data
                        // The diamond balance from the response is passed to onIndexSelected.
                        listener?.onIndexSelected(data!!.diamonds)
                        DataReportUtil.reportGiftSend("success", dstId, giftTypeName, gift.price, gift.name)
                    } else {
                        // Any non-success response is shown as insufficient balance and reported
                        // to the listener as code 100.
                        ToastUtils.getInstance().showText(R.string.insufficient_balance)
                        listener?.onTextSelected("100")
                        // A sorted map, so the values are iterated in key order when they are
                        // joined below.
                        val params = TreeMap<String, Any>()
                        AppUtils.appendSettingDeviceAndPutCopy(AppUtils.putTwoSettingsAlt(params, "\$ID", "\$nickname"), "", params, "\$sex", "\$version")
                        AppUtils.appendSettingAndPutCopy(AppUtils.putQueryResultTwin(BaseApplication.instance, "user_city", "", params, "\$city"), "", params, "\$age")
                        params.put("\$phoneBrand", Build.BRAND)
                        params.put("\$osVersion", Build.VERSION.RELEASE)
                        params.put("\$utmSource", AppUtils.putPairsReturnSetting(params, "\$os", "Android", "\$role", "1"))
                        params.put("\$platform", "1")
                        params.put("channel", "zokaPro")
                        AppUtils.putStringAndIntCopy(params, "\$locale", AppUtils.putLocalizedStringCopy(BaseApplication.instance, io.agora.rtc.R.string.app_name, params, "\$app", "\$bundle"), 26, "\$appId")
                        AppUtils.putPairWithDefault(params, "\$env", "production", "\$deviceId")
                        params.put("event", "gift_recharge_click")
                        // Joins all values in key order for the request signature
                        val builder = StringBuilder()
                        val iterator = params.values.iterator()
                        while (iterator.hasNext()) {
                            AppUtils.appendNextItem(iterator, builder, "|")
                        }
                        AppUtils.appendAndPutCopy(builder, "YOUR_SIGN_SALT", params, "sign")
                        val observable = ApiClient.getInstance().retrofit!!
                            .create(AppApiService::class.java).sendDigEvent(params)
                        // The event request goes through subscribeReport, and its result never
                        // reaches listener.
                        AppUtils.subscribeReport(AppUtils.composeFirst(observable))
                    }
                }

                override fun onFailure(e: Throwable) {
                    // A failed request is reported as failure and passed to the listener as code
                    // 101.
                    DataReportUtil.reportGiftSend("failure", dstId, giftTypeName, gift.price, gift.name)
                    listener?.onTextSelected("101")
                }
            })
    }
}
