/*
 * Lets the user pay for one product chosen elsewhere: it reads the product, payment options, VIP
 * flag and source from the launch intent, shows the title and price, and lists payment methods
 * with the first one preselected. Pressing pay either opens a web payment page directly or asks
 * the server to create an order in startPayment, whose result initOrderStatus routes by payment
 * code to in-app billing, an installed app, a chooser or the web page. In-app billing answers
 * through the PurchaseListener callbacks: onPurchased sends the purchase for server checking,
 * while onError and onCancelled close the loading dialog and report a failure. orderNo and
 * gooPrice are filled only once an order is created, so the billing and activity-result handlers
 * rely on startPayment having succeeded first.
 */
package com.dralavia.app.purchase

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.billingclient.api.Purchase
import com.library.common.http.BaseResponse
import com.library.common.view.BorderTextView
import com.dralavia.app.comm.BaseActivity
import com.dralavia.app.entity.PayOrderData
import com.dralavia.app.entity.Payment
import com.dralavia.app.entity.Product
import com.dralavia.app.report.DataReportUtil
import com.videochat.zokapro.R

import app.core.BaseApplication
import app.core.LoadingDialogHelper
import app.base.BaseRecyclerAdapter
import app.network.ApiClient
import app.network.BaseObserver
import app.network.RequestBodyBuilder
import app.core.rx.MainThreadTransformer
import app.core.rx.ThreadPools
import app.core.toast.ToastUtils
import app.bootstrap.Analytics
import app.billing.manager.BillingManager
import app.billing.manager.PurchaseListener
import app.ui.binding.DetailPanelBinding
import app.rtc.CallManager
import app.ui.common.IntBox
import app.net.api.AppApiService
import app.pay.PayResultCallback
import app.pay.PaytmUtils
import app.pay.adapter.NormalPaymentAdapter

import java.util.ArrayList

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PaymentActivity : BaseActivity(), PurchaseListener {

    lateinit var binding: DetailPanelBinding
    /**
     * Filled from the "product" extra in initView; when it is null, initView stops early and the
     * pay button never gets a listener.
     */
    var products: Product? = null
    /**
     * Defaults to 1 when the extra is absent and is passed on to PaytmUtils.startPaytm.
     */
    var productType: Int = 1
    var payments: List<Payment>? = null
    /**
     * Server order number, null until initOrderStatus runs; onPurchased and the REQUEST_PRODUCT_ID
     * result send it back with the payment result.
     */
    var orderNo: String? = null
    /**
     * Taken from the created order's product and handed to PaytmUtils together with orderNo.
     */
    var gooPrice: String? = null

    /**
     * Starts as the first payment in the list and is replaced on each list click; the pay button
     * reads it.
     */
    var selectedPayment: Payment? = null
    var isVip = false
    var pageSource: String? = null

    /**
     * Called by BillingManager, which gets this activity as its listener at the end of initView.
     * The loading dialog is still open because startPayment keeps it for payment code 1, so only
     * its text is changed. The purchase JSON and the stored orderNo are then posted, and
     * PayResultCallback handles the answer.
     */
    override fun onPurchased(purchase: Purchase) {
        val stateMsg = BaseApplication.instance.getString(R.string.payment_now_tip)
        LoadingDialogHelper.message = stateMsg
        val progressDialog = LoadingDialogHelper.dialog
        if (progressDialog != null) {
            val messageView = progressDialog.loadingText
            if (messageView != null) {
                messageView.text = stateMsg
            }
        }
        val params = RequestBodyBuilder()
        params.put("data", purchase.originalJson)
        params.put("order_no", orderNo)
        // The shared ApiClient is created lazily here and in the other two request methods, so
        // whichever request runs first builds it.
        if (ApiClient.instance == null) {
            ApiClient.instance = ApiClient()
        }
        val apiClient = ApiClient.instance!!
        val retrofit = apiClient.retrofit!!
        val executor = ThreadPools.backgroundExecutor
        retrofit.create(AppApiService::class.java).queryGooglePayment(params.toRequestBody())
            .compose(MainThreadTransformer())
            .compose(bindToLifecycle())
            .subscribe(PayResultCallback(this@PaymentActivity))
    }

    /**
     * Reads every extra before checking them, so fields such as isVip and pageSource are set even
     * when the early return below is taken.
     */
    override fun initView(savedInstanceState: Bundle?) {
        eventBusEnabled = true
        toolbarTitle.text = getString(R.string.pay)
        toolbarBackImage.setImageResource(R.drawable.icon_back_black)
        products = intent.getParcelableExtra("product")
        productType = intent.getIntExtra("productType", 1)
        payments = intent.getParcelableArrayListExtra("payment")
        isVip = intent.getBooleanExtra("isVip", false)
        pageSource = intent.getStringExtra("source")
        // Local copies let the null checks smart-cast the mutable properties for the rest of the
        // method.
        val product = products
        val payments = payments
        if (product == null || payments == null) {
            return
        }
        // A VIP product with a bonus shows the title plus a "+" and the bonus count; without a
        // bonus, only the plain name is shown.
        if (isVip) {
            if (product.bonus > 0) {
                binding.closeIcon.visibility = View.VISIBLE
                binding.titleText.visibility = View.VISIBLE
                binding.countText.setText("" + product.bonus)
                binding.titleText.setText("${product.name}+")
            } else {
                binding.titleText.setText(product.name)
                binding.closeIcon.visibility = View.GONE
                binding.countText.visibility = View.GONE
            }
        } else {
            binding.closeIcon.visibility = View.VISIBLE
            binding.titleText.visibility = View.GONE
            binding.countText.text = "${product.name}"
            if (product.days > 0) {
                binding.countText.text =
                    binding.countText.text.toString() + run {
                        var dayString = ""
                        try {
                            // The branches are tried in order, for example 36500 gives "+ALife
                            // VIP", 730 gives "+2 Year VIP", 400 gives "+400 Day VIP", 60 gives
                            // "+2 Month VIP" and 45 gives "+45 Day VIP". The suffix is joined with
                            // no space, so "Gold" with 60 days reads "Gold+2 Month VIP".
                            dayString = when {
                                product.days >= 36500 -> {
                                    "+ALife VIP"
                                }
                                product.days >= 365 -> {
                                    if (product.days % 365 == 0) {
                                        "+" + (product.days / 365) + " Year VIP"
                                    } else {
                                        "+" + product.days + " Day VIP"
                                    }
                                }
                                product.days >= 30 && product.days < 365 -> {
                                    if (product.days % 30 == 0) {
                                        "+" + (product.days / 30) + " Month VIP"
                                    } else {
                                        "+" + product.days + " Day VIP"
                                    }
                                }
                                else -> {
                                    "+" + product.days + " Day VIP"
                                }
                            }
                        } catch (e: Exception) {
                        }
                        dayString
                    }
            }
        }
        // Unit and price are joined with no space, so "$" and "4.99" give "Price: $4.99".
        binding.borderText.text = String.format("Price: %s%s", product.display_unit, product.display_price)
        binding.actionButton.text = String.format("%s %s%s", getString(R.string.pay), product.display_unit, product.display_price)
        val layoutManager = LinearLayoutManager(this)
        binding.listView.layoutManager = layoutManager
        val adapter = NormalPaymentAdapter(this)
        binding.listView.adapter = adapter
        adapter.addAll(payments)
        // Payments must hold at least one entry, because the first entry is read without a size
        // check.
        selectedPayment = payments[0]

        adapter.listener = object : BaseRecyclerAdapter.ItemActionCallback<Payment> {
            override fun onItemClick(position: Int, any: Payment) {
                selectedPayment = any as Payment
            }
        }
        // Settle style 2 creates an order at once, type 1 creates an order with its settle style,
        // and type 2 opens the web page with the settle style and product id; any other type does
        // nothing.
        binding.actionButton.setOnClickListener {
            val payment = this.selectedPayment ?: return@setOnClickListener
            if (this.products == null) {
                return@setOnClickListener
            }
            val payWay: Int = payment.type
            // A settle style of 2 is always paid in-app, whatever the payment type
            if (payment.settle_style == 2) {
                startPayment(payment.settle_style)
            } else {
                when (payWay) {
                    1 -> {
                        startPayment(payment.settle_style)
                    }

                    2 -> {
                        WebPayActivity.start(this@PaymentActivity, Analytics.buildWebPayUrl("" + payment.settle_style, "" + this.products!!.id, this.pageSource))
                    }
                }
            }
        }
        // The listener is set after connect, and purchase results only reach this activity once it
        // is in place.
        BillingManager.getInstance()!!.connect()

        BillingManager.getInstance()!!.listener = this
    }

    /**
     * payWay is the payment's settle style; it is sent as "payment" to create the order and later
     * selects the branch in initOrderStatus.
     */
    fun startPayment(payWay: Int) {
        // The dialog is shown before the request; every failure path below dismisses it, as does
        // success for any code other than 1.
        LoadingDialogHelper.showDialog(this@PaymentActivity)
        val stateMsg = BaseApplication.instance.getString(R.string.processing_tip)
        LoadingDialogHelper.message = stateMsg
        val progressDialog = LoadingDialogHelper.dialog
        if (progressDialog != null) {
            val messageView = progressDialog.loadingText
            if (messageView != null) {
                messageView.text = stateMsg
            }
        }
        val requestBodyBuilder = RequestBodyBuilder()
        requestBodyBuilder.put("payment", payWay)
        requestBodyBuilder.put("id", products!!.id)
        requestBodyBuilder.put("page_location", pageSource)
        if (ApiClient.instance == null) {
            ApiClient.instance = ApiClient()
        }
        val apiClient = ApiClient.instance!!
        val retrofit = apiClient.retrofit!!
        val executor = ThreadPools.backgroundExecutor
        retrofit.create(AppApiService::class.java).createPayment(
            requestBodyBuilder.toRequestBody()
        )
            .compose(MainThreadTransformer())
            .compose(bindToLifecycle())
            .subscribe(object : BaseObserver<PayOrderData>() {
                // A network or parse failure ends the same way as a rejected response: dialog
                // closed and the order error shown.
                override fun onFailure(throwable: Throwable) {
                    LoadingDialogHelper.dismissDialog()
                    ToastUtils.getInstance().showText(R.string.order_exception)
                }

                override fun onSuccess(response: BaseResponse<PayOrderData>) {
                    // Both a success flag and non-null data are needed before any payment flow
                    // starts.
                    if (response.isSuccess && response.data != null) {
                        response.data?.run {
                            this@PaymentActivity.initOrderStatus(this, payWay, NO_CODE)
                            // Google Play keeps the dialog until the purchase callback arrives
                            if (payWay != 1) {
                                LoadingDialogHelper.dismissDialog()
                            }
                        }
                    } else {
                        LoadingDialogHelper.dismissDialog()
                        ToastUtils.getInstance().showText(R.string.order_exception)
                    }
                }
            })
    }

    /**
     * Stores gooPrice and orderNo before branching, so the billing callback and activity results
     * can read them. Codes not listed here start nothing, and the dialog has already been closed
     * for them.
     */
    private fun initOrderStatus(response: PayOrderData, payWay: Int, payCode: Int) {
        val product = response.product
        this@PaymentActivity.gooPrice = product.goo_price
        this@PaymentActivity.orderNo = response.order_no
        val order = response.order_string
        when (payWay) {
            // Launches the billing flow for the product's google id and passes orderNo along.
            1 -> {
                val id = product.google
                BillingManager.getInstance()!!.launchPurchase(this@PaymentActivity, id, orderNo)
            }

            2 -> {
                val version = PaytmUtils.getPaytmVersion(this@PaymentActivity)
                // With no version returned by PaytmUtils, the same web page as codes 3, 4 and 7 is
                // used instead.
                if (TextUtils.isEmpty(version)) {
                    WebPayActivity.start(this@PaymentActivity, Analytics.buildWebPayUrl("" + payWay, "" + product.id, this.pageSource))
                } else {
                    // order_string is read as a URI whose query holds mid, orderId, txnToken and
                    // amount; a missing parameter comes back as null and is passed on as is.
                    val uri = Uri.parse(order)
                    val mid = uri.getQueryParameter("mid")
                    val orderId = uri.getQueryParameter("orderId")
                    val txnToken = uri.getQueryParameter("txnToken")
                    val amount = uri.getQueryParameter("amount")
                    PaytmUtils.startPaytm(this@PaymentActivity, version, gooPrice, productType, amount, orderId, txnToken, mid)
                }
            }

            3, 4, 7 -> {
                WebPayActivity.start(this@PaymentActivity, Analytics.buildWebPayUrl("" + payWay, "" + product.id, this.pageSource))
            }

            // Lets the user pick an app to open the order URI; the result comes back to
            // onActivityResult under REQUEST_PRODUCT_ID.
            6 -> {
                val intent = Intent(Intent.ACTION_VIEW).setData(Uri.parse(order))
                startActivityForResult(
                    Intent.createChooser(intent, "Pay with"), REQUEST_PRODUCT_ID
                )
            }
        }
    }

    /**
     * Fire-and-forget report with page_location "pay_fail"; both outcomes are ignored, and unlike
     * the other requests it is not composed with bindToLifecycle.
     */
    fun reportPayFailure() {
        val params = RequestBodyBuilder()
        params.put("page_location", "pay_fail")
        if (ApiClient.instance == null) {
            ApiClient.instance = ApiClient()
        }
        val apiClient = ApiClient.instance!!
        val retrofit = apiClient.retrofit!!
        val executor = ThreadPools.backgroundExecutor
        retrofit.create(AppApiService::class.java).reportCallLocation(params.toRequestBody())
            .compose(MainThreadTransformer())
            .subscribe(object : BaseObserver<Any>() {
                override fun onFailure(throwable: Throwable) {}

                override fun onSuccess(response: BaseResponse<Any>) {}
            })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_payment
    }

    override fun initData() {}

    /**
     * Each view is looked up in turn and i records the id being searched, so the exception names
     * the first one missing. The root view must be a RelativeLayout for the cast to succeed.
     */
    override fun initViewBinding(view: View) {
        var i: Int = R.id.btn_pay
        val btnPay = view.findViewById<Button>(R.id.btn_pay)
        if (btnPay != null) {
            i = R.id.iv_coins
            val ivCoins = view.findViewById<ImageView>(R.id.iv_coins)
            if (ivCoins != null) {
                i = R.id.recyclerView
                val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
                if (recyclerView != null) {
                    i = R.id.tv_1
                    val tv1 = view.findViewById<TextView>(R.id.tv_1)
                    if (tv1 != null) {
                        i = R.id.tv_2
                        val tv2 = view.findViewById<TextView>(R.id.tv_2)
                        if (tv2 != null) {
                            i = R.id.tv_diamonds_price
                            val tvDiamondsPrice = view.findViewById<BorderTextView>(R.id.tv_diamonds_price)
                            if (tvDiamondsPrice != null) {
                                i = R.id.view_1
                                val view1 = view.findViewById<View>(R.id.view_1)
                                if (view1 != null) {
                                    binding = DetailPanelBinding(
                                        view as RelativeLayout,
                                        btnPay,
                                        ivCoins,
                                        recyclerView,
                                        tv1,
                                        tv2,
                                        tvDiamondsPrice,
                                        view1
                                    )
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(i)))
    }

    /**
     * Billing failure: the dialog left open for code 1 is closed, a non-empty message is shown,
     * and a failure is reported.
     */
    override fun onError(message: String?) {
        LoadingDialogHelper.dismissDialog()
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.getInstance().showTextWithDuration(message, 0)
        }
        reportPayFailure()
    }

    /**
     * Cancellation gets the same cleanup and report as an error, but no message.
     */
    override fun onCancelled() {
        LoadingDialogHelper.dismissDialog()
        reportPayFailure()
    }

    /**
     * A null data intent ends handling at once, so no message is shown for it. Results for
     * REQUEST_CODE go to verifyPaymentResult when "response" is present, or else show the
     * "nativeSdkForMerchantMessage" extra; chooser results under REQUEST_PRODUCT_ID go to
     * handleResult with gooPrice and orderNo.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data ?: return
        val ret = data.getStringExtra("response")
        if (requestCode == REQUEST_CODE) {
            if (!TextUtils.isEmpty(ret)) {
                PaytmUtils.verifyPaymentResult(this@PaymentActivity, ret)
            } else {
                val msg = data.getStringExtra("nativeSdkForMerchantMessage")
                ToastUtils.getInstance().showTextWithDuration("Error: $msg", 0)
            }
        } else if (requestCode == REQUEST_PRODUCT_ID) {
            if (!TextUtils.isEmpty(ret)) {
                PaytmUtils.handleResult(this@PaymentActivity, ret!!, gooPrice, 1, orderNo)
            } else {
                ToastUtils.getInstance().showText(R.string.pay_error)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // inCall is set in onResume and cleared only here, so it stays true while the activity is
        // paused.
        CallManager.getInstance().inCall = false
    }

    override fun onResume() {
        super.onResume()
        CallManager.getInstance().inCall = true
    }

    /**
     * Delivered on the main thread because initView turns on eventBusEnabled; only the value 9003
     * triggers the report.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRechargeEvent(intBox: IntBox) {
        if (intBox.value == 9003) {
            DataReportUtil.reportNewUserPackBuySuccess("mine-recharge", 1)
        }
    }

    companion object {
        /**
         * Request code compared in onActivityResult; REQUEST_PRODUCT_ID is the one used for the
         * chooser in initOrderStatus.
         */
        const val REQUEST_CODE = 9999
        const val REQUEST_PRODUCT_ID = 8888
        const val NO_CODE = 0
        /**
         * The extra keys written here must match the ones initView reads; payments should not be
         * empty, as initView preselects the first.
         */
        fun start(context: Context, product: Product, payments: ArrayList<Payment>, type: Int, isVip: Boolean, source: String) {
            val starter = Intent(context, PaymentActivity::class.java)
            starter.putExtra("product", product)
            starter.putExtra("productType", type)
            starter.putParcelableArrayListExtra("payment", payments)
            starter.putExtra("isVip", isVip)
            starter.putExtra("source", source)
            context.startActivity(starter)
        }
    }
}
