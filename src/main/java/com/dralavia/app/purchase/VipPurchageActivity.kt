/*
 * Runs the VIP purchase screen. On start it shows a loading dialog, requests the type-1 product
 * list and hands the reply to ProductListCallback, and it also sends a signed "vip_detail_show"
 * event; finish sends the same payload as "vip_detail_exit_click" before closing. initViewBinding
 * builds binding from the inflated layout, and initView then attaches the banner adapter, a
 * ProductAdapter over products and click listeners that are given this activity. Payment results
 * return through onActivityResult with request code 9999, Back opens a LeavePayDialog, and
 * onDestroy reports the page location "vip_buy".
 */
package com.dralavia.app.purchase

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gyf.immersionbar.ImmersionBar
import com.library.common.structure.BaseNoUIPresenter
import com.dralavia.app.comm.BaseActivity
import com.dralavia.app.entity.Payment
import com.dralavia.app.entity.Product
import com.dralavia.app.entity.VipBannerDataBean
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator

import app.core.BaseApplication
import app.core.LoadingDialogHelper
import app.callback.Callback
import app.network.ApiClient
import app.network.RequestBodyBuilder
import app.core.toast.ToastUtils
import app.bootstrap.Analytics
import app.ui.binding.BannerListBinding
import app.net.api.AppApiService
import app.pay.PaymentClickListener
import app.pay.PaymentOptionsClickListener
import app.pay.PaytmUtils
import app.pay.ProductAdapter
import app.pay.ProductItemClickListener
import app.pay.ProductListCallback
import app.pay.PaymentOrdersClickListener
import app.pay.SilentResponseCallback
import app.pay.adapter.VipMenuBannerAdapter
import app.pay.dialog.LeavePayDialog
import app.util.AppUtils

import io.agora.rtc.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.TreeMap

class VipPurchageActivity : BaseActivity() {
    /**
     * Read from the "source" intent extra in initView.
     */
    var source: String? = null
    /**
     * Set only by initViewBinding, and null when that method receives a null view. initView reads
     * it through safe calls, so if it is still null the banner and list setup is skipped without
     * an error.
     */
    var binding: BannerListBinding? = null
    var priceAdapter: ProductAdapter? = null
    var bannerAdapter: VipMenuBannerAdapter? = null
    var products = ArrayList<Product>()
    /**
     * -1 means no product is selected; this class never assigns it after the initializer.
     */
    var selectedPosition = -1
    /**
     * Starts as null and is not assigned anywhere in this class, so any other object that reads it
     * must handle null.
     */
    var payments: ArrayList<Payment>? = null
    var selectedProduct: Product? = null

    override fun getLayoutId(): Int {
        return com.videochat.zokapro.R.layout.activity_vip_purchage
    }

    override fun initData() {
        // The dialog is shown before the request starts and is not dismissed anywhere in this
        // class.
        LoadingDialogHelper.showDialog(this@VipPurchageActivity)
        //请求产品列表
        val params = RequestBodyBuilder()
        // Only products of type 1 are asked for.
        params.put("product_type", 1)
        // ApiClient.instance is created lazily the first time it is needed. The same check is
        // repeated before every request in this class, so each request works no matter which one
        // runs first.
        if (ApiClient.instance == null) {
            ApiClient.instance = ApiClient()
        }
        // The request runs on the io scheduler and is observed on the main thread. bindToLifecycle
        // ties the subscription to this activity, so a reply that arrives after the activity is
        // gone is not delivered.
        ApiClient.instance!!
            .retrofit!!
            .create(AppApiService::class.java)
            .getProductList(params.toRequestBody())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(ProductListCallback(this@VipPurchageActivity))

        // A TreeMap keeps its keys sorted, and the signature below depends on that order. String
        // order puts '$' and uppercase letters before lowercase, so "$ID" comes before "$age", and
        // both come before "channel" and "event".
        val data1 = TreeMap<String, Any>()

        // The inner helper call runs first and writes into data1. Its return value is then passed
        // to the outer helper together with the keys that helper fills.
        AppUtils.appendSettingDeviceAndPutCopy(
            AppUtils.putTwoSettingsAlt(data1, "\$ID", "\$nickname"),
            "",
            data1,
            "\$sex",
            "\$version"
        )
        AppUtils.appendSettingAndPutCopy(
            AppUtils.putQueryResultTwin(BaseApplication.instance, "user_city", "", data1, "\$city"),
            "",
            data1,
            "\$age"
        )
        data1.put("\$phoneBrand", Build.BRAND)
        data1.put("\$osVersion", Build.VERSION.RELEASE)
        // "$utmSource" gets whatever putPairsReturnSetting returns after it has written "$os" and
        // "$role" into the same map.
        data1.put(
            "\$utmSource", AppUtils.putPairsReturnSetting(
                data1,
                "\$os", "Android",
                "\$role", "1"
            )
        )
        data1.put("\$platform", "1")
        data1.put("channel", "zokaPro")
        AppUtils.putStringAndIntCopy(
            data1,
            "\$locale",
            AppUtils.putLocalizedStringCopy(BaseApplication.instance, R.string.app_name, data1, "\$app", "\$bundle"),
            26,
            "\$appId"
        )
        AppUtils.putPairWithDefault(data1, "\$env", "production", "\$deviceId")
        // The event name is the only key that differs from the payload built in finish.
        data1.put("event", "vip_detail_show")
        if (ApiClient.instance == null) {
            ApiClient.instance = ApiClient()
        }
        val apiService = ApiClient.instance!!
            .retrofit!!
            .create(AppApiService::class.java)
        // signature built from the values in key order
        val builder = StringBuilder()
        // Joins every value, in key order, with "|". The loop ends only if appendNextItem calls
        // next on the iterator it is given.
        val iterator = data1.values.iterator()
        while (iterator.hasNext()) {
            AppUtils.appendNextItem(iterator, builder, "|")
        }
        // Must run after the join loop. If "sign" were added earlier, its own value would become
        // part of the string it signs.
        AppUtils.appendAndPutCopy(builder, "SIGN_SECRET_PLACEHOLDER", data1, "sign")

        // The event is sent without any result handling in this class.
        val observable = apiService.sendDigEvent(data1)
        AppUtils.subscribeReport(AppUtils.composeFirst(observable))
    }

    override fun initImmersionBar() {
        // The status bar is made transparent, and fitsSystemWindows(false) lets the content draw
        // behind it.
        ImmersionBar.with(this).fitsSystemWindows(false).transparentStatusBar().init()
    }

    override fun initView(bundle: Bundle?) {
        Analytics.trackPage("buy_vip_page&&购买VIP页")
        source = intent.getStringExtra("source")

        // toolbarTitle and toolbarBackLayout are inherited from BaseActivity, not taken from
        // binding.
        toolbarTitle.text = getString(com.videochat.zokapro.R.string.become_vip)
        toolbarBackLayout.setOnClickListener(PaymentOptionsClickListener(this))

        //banner
        val bannerDataBeans = VipBannerDataBean.getTestData()
        val adapter = VipMenuBannerAdapter(bannerDataBeans, this)
        bannerAdapter = adapter
        binding?.banner?.setAdapter(adapter)
        // The banner is registered as a lifecycle observer of this activity before the indicator
        // is attached. The false argument is passed exactly as written.
        binding?.banner?.addBannerLifecycleObserver(this)
            ?.setIndicator(binding?.indicator, false)

        //套餐价格列表
        priceAdapter = ProductAdapter(products)
        binding?.listView?.layoutManager = LinearLayoutManager(this)
        binding?.listView?.setHasFixedSize(true)
        priceAdapter?.a(binding?.listView)
        priceAdapter?.b = ProductItemClickListener(this)
        binding?.titleText?.setOnClickListener(PaymentClickListener(this))

        binding?.backIcon?.setOnClickListener(PaymentOrdersClickListener)
    }

    /**
     * Runs on every call to finish, whoever makes it. The exit event is sent before super.finish
     * closes the activity.
     */
    override fun finish() {
        val data1 = TreeMap<String, Any>()

        AppUtils.appendSettingDeviceAndPutCopy(
            AppUtils.putTwoSettingsAlt(data1, "\$ID", "\$nickname"),
            "",
            data1,
            "\$sex",
            "\$version"
        )
        AppUtils.appendSettingAndPutCopy(
            AppUtils.putQueryResultTwin(BaseApplication.instance, "user_city", "", data1, "\$city"),
            "",
            data1,
            "\$age"
        )
        data1.put("\$phoneBrand", Build.BRAND)
        data1.put("\$osVersion", Build.VERSION.RELEASE)
        data1.put(
            "\$utmSource", AppUtils.putPairsReturnSetting(
                data1,
                "\$os", "Android",
                "\$role", "1"
            )
        )
        data1.put("\$platform", "1")
        data1.put("channel", "zokaPro")
        AppUtils.putStringAndIntCopy(
            data1,
            "\$locale",
            AppUtils.putLocalizedStringCopy(BaseApplication.instance, R.string.app_name, data1, "\$app", "\$bundle"),
            26,
            "\$appId"
        )
        AppUtils.putPairWithDefault(data1, "\$env", "production", "\$deviceId")
        data1.put("event", "vip_detail_exit_click")
        if (ApiClient.instance == null) {
            ApiClient.instance = ApiClient()
        }
        val apiService = ApiClient.instance!!
            .retrofit!!
            .create(AppApiService::class.java)
        // signature built from the values in key order
        val builder = StringBuilder()
        val iterator = data1.values.iterator()
        while (iterator.hasNext()) {
            AppUtils.appendNextItem(iterator, builder, "|")
        }
        AppUtils.appendAndPutCopy(builder, "SIGN_SECRET_PLACEHOLDER", data1, "sign")

        val observable = apiService.sendDigEvent(data1)
        AppUtils.subscribeReport(AppUtils.composeFirst(observable))

        super.finish()
    }

    companion object {
        const val initialPosition = 0
    }

    /**
     * Looks up each required view in a fixed order. missingId always holds the ID currently being
     * searched, so a failed lookup names exactly that view. Example: if banner and
     * btn_order_record are found but circleIndicater is not, the exception reports
     * circleIndicater. A null view skips all checks and leaves binding null.
     */
    override fun initViewBinding(view: View?) {
        super.initViewBinding(view)
        if (view != null) {
            var missingId = com.videochat.zokapro.R.id.banner
            val banner: Banner<*, *>? = view.findViewById(com.videochat.zokapro.R.id.banner)
            if (banner != null) {
                missingId = com.videochat.zokapro.R.id.btn_order_record
                val orderRecordButton: ImageView? = view.findViewById(com.videochat.zokapro.R.id.btn_order_record)
                if (orderRecordButton != null) {
                    missingId = com.videochat.zokapro.R.id.circleIndicater
                    val indicator: CircleIndicator? = view.findViewById(com.videochat.zokapro.R.id.circleIndicater)
                    if (indicator != null) {
                        missingId = com.videochat.zokapro.R.id.nestedScrollView
                        val nestedScrollView: NestedScrollView? = view.findViewById(com.videochat.zokapro.R.id.nestedScrollView)
                        if (nestedScrollView != null) {
                            missingId = com.videochat.zokapro.R.id.price_list
                            val priceList: RecyclerView? = view.findViewById(com.videochat.zokapro.R.id.price_list)
                            if (priceList != null) {
                                missingId = com.videochat.zokapro.R.id.tv_activate
                                val activateText: TextView? = view.findViewById(com.videochat.zokapro.R.id.tv_activate)
                                if (activateText != null) {
                                    missingId = com.videochat.zokapro.R.id.v_bottom_gap
                                    val bottomGap: View? = view.findViewById(com.videochat.zokapro.R.id.v_bottom_gap)
                                    if (bottomGap != null) {
                                        // The root view is cast to RelativeLayout, so a different
                                        // root type throws a ClassCastException here.
                                        binding = BannerListBinding(
                                            view as RelativeLayout, banner, orderRecordButton, indicator,
                                            nestedScrollView, priceList, activateText, bottomGap
                                        )
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when one of the nested lookups returns null.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        binding = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 9999 with non-null data is handled; resultCode is not checked.
        if (requestCode == 9999 && data != null) {
            val response = data.getStringExtra("response")
            // TextUtils.isEmpty treats both null and "" as empty, so either one leads to the error
            // toast.
            if (!TextUtils.isEmpty(response)) {
                PaytmUtils.verifyPaymentResult(this, response)
            } else {
                val reason = data.getStringExtra("nativeSdkForMerchantMessage")
                // If the extra is absent, the Kotlin template prints "Error: null".
                ToastUtils.getInstance().showTextWithDuration("Error: $reason", Toast.LENGTH_SHORT)
            }
        }
    }

    override fun onBackPressed() {
        // super.onBackPressed is not called, so Back never closes the screen by itself. The dialog
        // receives the activity and a null second argument.
        LeavePayDialog().showDialog(this@VipPurchageActivity, null)
    }

    override fun onDestroy() {
        // super.onDestroy runs first, and the location report goes out afterwards.
        super.onDestroy()
        //添加用户当时位置
        val locationRecord = AppUtils.buildRecord("page_location", "vip_buy")

        if (ApiClient.instance == null) {
            ApiClient.instance = ApiClient()
        }
        val observable = ApiClient.instance!!
            .retrofit!!
            .create(AppApiService::class.java)
            .reportCallLocation(locationRecord.toRequestBody())
        // SilentResponseCallback receives the result of the location report.
        AppUtils.composeFirst(observable).subscribe(SilentResponseCallback())
    }
}
