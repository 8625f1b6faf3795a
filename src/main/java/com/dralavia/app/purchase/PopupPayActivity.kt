/*
 * Runs a purchase in steps. initView wires the product grid, the payment list and the buy button,
 * and connects BillingManager with this activity as its listener. initData asks for the typed
 * product list and the account balance, each answered by a callback object holding this activity,
 * and setupContent shows a loaded list and preselects its first entries. buy sends the chosen
 * product and payment method to createPayment. A billing purchase comes back through onPurchased,
 * which reports it with orderNo to queryGooglePayment, while cancel and error close the loading
 * dialog that buy opened.
 */
package com.dralavia.app.purchase

import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseRecyclerAdapter
import app.billing.manager.BillingManager
import app.billing.manager.PurchaseListener
import app.call.CallCoinsManager
import app.core.LoadingDialogHelper
import app.core.rx.MainThreadTransformer
import app.core.toast.ToastUtils
import app.net.api.AppApiService
import app.network.ApiClient
import app.network.RequestBodyBuilder
import app.pay.BalanceCallback
import app.pay.PayOrderCallback
import app.pay.PaymentSelectCallback
import app.pay.PopupPayResultCallback
import app.pay.ProductDataCallback
import app.pay.ProductSelectCallback
import app.pay.adapter.PopupPaymentAdapter
import app.pay.adapter.ProductAdapter
import com.android.billingclient.api.Purchase
import com.dralavia.app.comm.BaseActivity
import com.dralavia.app.entity.Payment
import com.dralavia.app.entity.Product
import com.videochat.zokapro.R

/**
 * The coin store as a page: the balance, the coin products and the payment methods; buy creates
 * the order for the chosen pair and starts its method (PayOrderCallback).
 */
class PopupPayActivity : BaseActivity(), PurchaseListener {
    @JvmField var balanceText: TextView? = null
    @JvmField var buyButton: TextView? = null
    @JvmField var productPrice: String? = null
    /**
     * Sent with the purchase in onPurchased; it holds whatever was set before the billing result
     * arrives, or null if nothing set it.
     */
    @JvmField var orderNo: String? = null
    @JvmField var productType = 1
    /**
     * buy refuses to start while this is null or selectedProductId is 0, so 0 acts as no product
     * chosen.
     */
    @JvmField var selectedPayment: Payment? = null
    @JvmField var selectedProductId = 0
    @JvmField var products: List<Product>? = null
    @JvmField var payments: List<Payment>? = null
    @JvmField var source: String? = null
    var productAdapter: ProductAdapter? = null
    var paymentAdapter: PopupPaymentAdapter? = null

    override fun getLayoutId(): Int = R.layout.activity_popup_pay

    override fun initView(savedInstanceState: Bundle?) {
        // May be null when the extra is missing; it is sent as page_location in buy.
        source = intent.getStringExtra("source")
        toolbarTitle?.setText(R.string.pay)
        balanceText = findViewById(R.id.tv_balance)
        buyButton = findViewById(R.id.tv_buy)
        productAdapter = ProductAdapter(this).also { it.listener = ProductSelectCallback(this) }
        paymentAdapter = PopupPaymentAdapter(this).also {
            // The cast is checked only against the interface, not against its item type.
            @Suppress("UNCHECKED_CAST")
            it.listener = PaymentSelectCallback(this) as BaseRecyclerAdapter.ItemActionCallback<Payment>
        }
        findViewById<RecyclerView>(R.id.rv_products).apply {
            // Products in three columns; the payment methods below sit in a single vertical list.
            layoutManager = GridLayoutManager(context, 3)
            adapter = productAdapter
        }
        findViewById<RecyclerView>(R.id.rv_payments).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = paymentAdapter
        }
        buyButton?.setOnClickListener { buy() }
        // getInstance is asserted non-null. With this activity as listener, billing results arrive
        // in onPurchased, onCancelled and onError.
        BillingManager.getInstance()!!.connect()
        BillingManager.getInstance()!!.listener = this
    }

    override fun initData() {
        CallCoinsManager.getInstance().loadTypedProduct(ProductDataCallback(this))
        // bindToLifecycle ends the request at the event opposite the one current when it
        // subscribes; for example, a request subscribed after onResume ends at pause.
        ApiClient.getInstance().retrofit.create(AppApiService::class.java)
            .getAccount(RequestBodyBuilder().toRequestBody())
            .compose(MainThreadTransformer())
            .compose(bindToLifecycle())
            .subscribe(BalanceCallback(this))
    }

    private fun buy() {
        val payment = selectedPayment
        // Nothing is sent until both a payment method and a product are chosen; setupContent
        // preselects the first of each after loading.
        if (payment == null || selectedProductId == 0) {
            ToastUtils.getInstance().showText(R.string.net_error)
            return
        }
        // The dialog stays up through order creation and billing; onCancelled and onError close
        // it.
        LoadingDialogHelper.showDialog(this)
        val body = RequestBodyBuilder()
        // The server receives the method's settle_style, the product id and the source screen.
        // PayOrderCallback is given the same settle_style.
        body.put("payment", payment.settle_style)
        body.put("id", selectedProductId)
        body.put("page_location", source)
        ApiClient.getInstance().retrofit.create(AppApiService::class.java)
            .createPayment(body.toRequestBody())
            .compose(MainThreadTransformer())
            .compose(bindToLifecycle())
            .subscribe(PayOrderCallback(this, payment.settle_style))
    }

    override fun onPurchased(purchase: Purchase) {
        val body = RequestBodyBuilder()
        // originalJson is the raw purchase data from Google Play Billing, sent together with the
        // order number.
        body.put("data", purchase.originalJson)
        body.put("order_no", orderNo)
        ApiClient.getInstance().retrofit.create(AppApiService::class.java)
            .queryGooglePayment(body.toRequestBody())
            .compose(MainThreadTransformer())
            .compose(bindToLifecycle())
            .subscribe(PopupPayResultCallback(this))
    }

    override fun onCancelled() {
        LoadingDialogHelper.dismissDialog()
    }

    override fun onError(errorMsg: String?) {
        LoadingDialogHelper.dismissDialog()
        ToastUtils.getInstance().showText(R.string.pay_error)
    }

    companion object {
        /** Shows the loaded products and payment methods, the first of each chosen. */
        @JvmStatic
        fun setupContent(activity: PopupPayActivity) {
            // With no products loaded, nothing is shown or chosen, and payments alone are not
            // displayed.
            val products = activity.products ?: return
            activity.productAdapter?.setNewData(products)
            activity.payments?.let { activity.paymentAdapter?.setNewData(it) }
            // The first product goes through ProductSelectCallback as if item 0 were tapped, while
            // the first payment is only stored, without PaymentSelectCallback. With products A, B
            // and payments P, Q, A is selected through the callback and selectedPayment becomes P.
            // An empty list selects nothing.
            products.firstOrNull()?.let { ProductSelectCallback(activity).onItemClick(0, it) }
            activity.payments?.firstOrNull()?.let { activity.selectedPayment = it }
        }
    }
}
