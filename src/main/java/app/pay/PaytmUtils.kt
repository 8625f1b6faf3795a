/*
 * Launches the Paytm app for a payment, then asks the server to confirm the order. A caller reads
 * the installed version with getPaytmVersion and passes it to startPaytm. startPaytm chooses
 * between two launch intents by comparing that version with 8.6.0, and it saves the caller's code
 * in requestCode. When Paytm returns, verifyPaymentResult or handleResult checks the reported
 * status. On success it waits 2.5 seconds on the main thread, then posts the order number to a
 * query endpoint, and a result callback receives the answer.
 */
package app.pay

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import app.core.LoadingDialogHelper
import app.core.toast.ToastUtils
import app.network.ApiClient
import app.network.RequestBodyBuilder
import app.net.api.AppApiService
import app.util.AppUtils
import com.videochat.zokapro.R
import org.json.JSONObject
import java.util.Locale
import kotlin.math.sign

object PaytmUtils {
    /**
     * Holds the last resultCode given to startPaytm and is shared process-wide because this is an
     * object; both launches themselves use request code 9999.
     */
    @JvmField
    var requestCode = 0

    /**
     * 比较 version1 和 version2
     * @param version1 第一个版本号, 例如：7.0.21
     * @param version2 第二个版本号，例如：8.6.0
     * @return 两个版本号相等时返回 0，第一个版本号小于第二个版本号时返回 -1，第一个版本号大于第二个版本号返回 1；任一为空时返回 1
     */
    @JvmStatic
    fun compareVersion(version1: String?, version2: String?): Int {
        if (TextUtils.isEmpty(version1) || TextUtils.isEmpty(version2)) {
            return 1
        }
        // Splits on a literal dot and drops trailing empty pieces, so "8.6." gives [8, 6].
        val v1Array = version1!!.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val v2Array = version2!!.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        var i = 0
        while (i < v1Array.size && i < v2Array.size) {
            if (!v1Array[i].equals(v2Array[i], ignoreCase = true)) {
                break
            }
            i++
        }
        // This branch is reached when one version is a prefix of the other. For example, "8.6"
        // against "8.6.0" stops at i = 2 and returns sign(2 - 3) = -1, so the shorter version
        // counts as lower even when its extra segment is 0.
        if (i >= v1Array.size || i >= v2Array.size) { //比较到尾无差异
            return (v1Array.size - v2Array.size).sign
        }
        // The first differing segment decides, compared as numbers: "10" against "9" gives 1, and
        // "7.0.21" against "8.6.0" gives -1. A non-numeric segment here makes toInt throw
        // NumberFormatException.
        return v1Array[i].toInt().compareTo(v2Array[i].toInt()).sign
    }

    /**
     * Paytm 应用版本查询
     * @return 返回 Paytm 应用版本，没安装返回 null
     */
    @JvmStatic
    fun getPaytmVersion(context: Context): String? {
        val packages: MutableList<String?> = ArrayList()
        try {
            for (packageInfo in context.packageManager
                .getInstalledPackages(PackageManager.GET_ACTIVITIES or PackageManager.GET_SERVICES)) {
                packages.add(packageInfo.packageName)
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
        val packageManager = context.packageManager
        var pw: PackageInfo? = null
        try {
            // Only this lookup decides the result: NameNotFoundException leaves pw null, which is
            // how a missing app returns null.
            pw = packageManager.getPackageInfo("net.one97.paytm", PackageManager.GET_ACTIVITIES)
        } catch (ne: PackageManager.NameNotFoundException) {
            ne.printStackTrace()
        }
        if (pw == null) return null
        return pw.versionName
    }

    /**
     * 启动 Paytm 应用
     * @param activity Activity
     * @param version Paytm 版本
     * @param paymentType paytm 支付参数
     * @param resultCode 保存到 requestCode
     * @param totalAmount paytm 支付参数
     * @param orderId paytm 支付参数
     * @param token paytm 支付参数
     * @param callbackUrl paytm 支付参数
     */
    @JvmStatic
    fun startPaytm(
        activity: Activity,
        version: String?,
        paymentType: String?,
        resultCode: Int,
        totalAmount: String?,
        orderId: String?,
        token: String?,
        callbackUrl: String?
    ) {
        PaytmUtils.requestCode = resultCode
        // A null or empty version compares as 1, so an unknown version takes the newer launch
        // path.
        if (compareVersion(version, "8.6.0") < 0) {
            // 8.5 及以前版本的 paytm 调用方式
            val extras = Bundle()
            // The older path sends the amount as a double inside the bill bundle, so totalAmount
            // must be non-null and numeric or this line throws. The newer path sends it as a
            // string.
            extras.putDouble("nativeSdkForMerchantAmount", totalAmount!!.toDouble())
            extras.putString("orderid", orderId)
            extras.putString("txnToken", token)
            extras.putString("mid", callbackUrl)
            val serverIntent = Intent()
            serverIntent.setComponent(
                ComponentName(
                    "net.one97.paytm",
                    "net.one97.paytm.AJRJarvisSplash"
                )
            )
            serverIntent.putExtra("paymentmode", 2)
            serverIntent.putExtra("bill", extras)
            activity.startActivityForResult(serverIntent, 9999)
        } else {
            // 8.6 及以后版本的 paytm 调用方式
            val serverIntent = Intent()
            serverIntent.setComponent(
                ComponentName(
                    "net.one97.paytm",
                    "net.one97.paytm.AJRRechargePaymentActivity"
                )
            )
            serverIntent.putExtra("paymentmode", 2)
            serverIntent.putExtra("enable_paytm_invoke", true)
            serverIntent.putExtra("paytm_invoke", true)
            serverIntent.putExtra("price", totalAmount)
            serverIntent.putExtra("nativeSdkEnabled", true)
            serverIntent.putExtra("orderid", orderId)
            serverIntent.putExtra("txnToken", token)
            serverIntent.putExtra("mid", callbackUrl)
            activity.startActivityForResult(serverIntent, 9999)
        }
    }

    @JvmStatic
    fun verifyPaymentResult(activity: AppCompatActivity, result: String?) {
        try {
            val json = JSONObject(result)
            val status = json.getString("STATUS")
            val orderNo = json.getString("ORDERID")
            // Only the exact status TXN_SUCCESS counts. A null result, invalid JSON, or a missing
            // STATUS or ORDERID key throws into the catch, which shows the error toast.
            if (!TextUtils.isEmpty(status) && status == "TXN_SUCCESS") {
                //支付成功，这里可以做订单查询
                Handler(Looper.getMainLooper()).postDelayed({ //提交订单到服务器进行认证
                    LoadingDialogHelper.showDialog(activity)
                    val builder = RequestBodyBuilder()
                    builder.put("order_no", orderNo)
                    val observable = ApiClient.getInstance().retrofit.create(AppApiService::class.java).queryPaytmPayment(
                        builder.toRequestBody()
                    )
                    AppUtils.composeSecond(observable).subscribe(ActivityPayResultCallback(activity))
                }, 2500)
            } else {
                ToastUtils.getInstance().showText(R.string.pay_error)
            }
        } catch (e: Exception) {
            e.message
            ToastUtils.getInstance().showText(R.string.pay_error)
        }
    }

    /**
     * 处理支付结果
     * @param activity Activity
     * @param status 支付状态
     * @param type 支付类型
     * @param payType 传给结果回调的类型
     * @param orderNo 订单号
     */
    @JvmStatic
    fun handleResult(
        activity: AppCompatActivity,
        status: String,
        type: String?,
        payType: Int,
        orderNo: String?
    ) {
        // The match is a case-insensitive substring check, so "SUCCESS" and "payment_success" both
        // pass.
        if (status.lowercase(Locale.getDefault()).contains("success")) {
            LoadingDialogHelper.showDialog(activity)
            //支付成功，这里可以做订单查询
            Handler(Looper.getMainLooper()).postDelayed({ //提交订单到服务器进行认证
                LoadingDialogHelper.showDialog(activity)
                val builder = RequestBodyBuilder()
                builder.put("order_no", orderNo)
                val observable = ApiClient.getInstance().retrofit.create(AppApiService::class.java)
                    .queryPayment(builder.toRequestBody())
                // payType is passed through to PayTypeResultCallback, which receives the query
                // answer.
                AppUtils.composeSecond(observable)
                    .subscribe(PayTypeResultCallback(payType, activity))
            }, 2500)
        } else {
            ToastUtils.getInstance().showText(R.string.pay_error)
        }
    }
}
