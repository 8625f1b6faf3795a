/*
 * Shows a coin-purchase dialog that lists coin products in a grid and payment methods in a list,
 * then hands the chosen pair to PaymentActivity. show stores its inputs as arguments, and
 * readArguments keeps only the source as trigger. bindViews builds both adapters, whose item
 * callbacks record the latest tapped product and method. initData starts the product request, and
 * the network callbacks receive the popup itself. Closing the dialog, including after a purchase,
 * notifies closeListener.
 */
package com.dralavia.app.purchase

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseDialogFragment
import app.base.BaseRecyclerAdapter
import app.core.toast.ToastUtils
import app.net.api.AppApiService
import app.network.ApiClient
import app.network.RequestBodyBuilder
import app.pay.CoinsPopupRetryListener
import app.pay.CoinsPopupDismissListener
import app.pay.CoinsPopupLoadCallback
import app.pay.CoinsPopupRefreshCallback
import app.pay.adapter.PopupPaymentAdapter
import app.pay.adapter.ProductAdapter
import app.util.AppUtils
import com.dralavia.app.entity.Payment
import com.dralavia.app.entity.Product
import com.library.common.view.MultipleView
import com.trello.rxlifecycle3.android.FragmentEvent
import com.videochat.zokapro.R

/**
 * The coins popup opened when the balance runs short (chat, calls, gifts): the coin products and
 * the payment methods, buy opens PaymentActivity with the chosen pair. A failed or empty load shows
 * the state view, whose retry loads again.
 */
class CoinsPurchasePopup : BaseDialogFragment() {

    /** Told when the popup closes. */
    interface OnCloseListener {
        fun onClose()
    }

    var closeListener: OnCloseListener? = null
    var products: ArrayList<Product> = ArrayList()
    /** The payment methods the product list offers, shown in the popup's method list. */
    var payments: ArrayList<Payment>? = null
        set(value) {
            field = value
            // Before bindViews has run, paymentAdapter is null, so only the field is stored and no
            // list is updated.
            paymentAdapter?.setNewData(value)
        }
    var mSelectedProduct: Product? = null
    var mSelectedPayment: Payment? = null
    var adapter: ProductAdapter? = null
    var paymentAdapter: PopupPaymentAdapter? = null
    var multipleView: MultipleView? = null
    var trigger = ""
    /**
     * These equal the companion's EMPTY (1) and ERROR (2), which are the values showState compares
     * against.
     */
    val emptyState = EMPTY
    val errorState = ERROR
    private var loaded = false

    companion object {
        const val EMPTY = 1
        const val ERROR = 2

        /** Shows the empty or the error state instead of the products. */
        @JvmStatic
        fun showState(popup: CoinsPurchasePopup, state: Int) {
            // If the view has not been bound yet, the call does nothing.
            val view = popup.multipleView ?: return
            view.visibility = View.VISIBLE
            view.setEmpty(true)
            // Only ERROR shows the retry text, and any state other than EMPTY gets the error text
            // and image; for example, 2 gives refresh_error with icon_net_error, while 1 gives
            // text_no_data with no retry.
            view.showRetryText(state == ERROR)
            view.setNoticeText(if (state == EMPTY) R.string.text_no_data else R.string.refresh_error)
            view.setImageViewResource(if (state == EMPTY) R.drawable.icon_no_content else R.drawable.icon_net_error)
        }
    }

    fun show(context: Context, trigger: String, gender: Int, query: Boolean) {
        // Gender and query are written into the arguments, but readArguments reads back only
        // "source".
        showInManager(context, bundleOf("source" to trigger, "gender" to gender, "query" to query))
    }

    override fun readArguments(arguments: Bundle?) {
        // A missing bundle or source leaves trigger as an empty string.
        trigger = arguments?.getString("source") ?: ""
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(R.layout.popup_coins_purchase, container, false)

    override fun bindViews(view: View?) {
        view ?: return
        val context = view.context
        multipleView = view.findViewById(R.id.multipleView)
        multipleView?.setListener { CoinsPopupRetryListener(this).onClick(multipleView) }
        view.findViewById<View>(R.id.iv_close).setOnClickListener { dismissSafely() }
        adapter = ProductAdapter(context).also { products ->
            products.listener = BaseRecyclerAdapter.ItemActionCallback<Any?> { _, item -> mSelectedProduct = item as Product }
        }
        view.findViewById<RecyclerView>(R.id.rv_products).apply {
            // Products are laid out three per row.
            layoutManager = GridLayoutManager(context, 3)
            // The label is needed because inside apply a bare adapter would refer to the
            // RecyclerView's own property.
            adapter = this@CoinsPurchasePopup.adapter
        }
        paymentAdapter = PopupPaymentAdapter(context).also { methods ->
            methods.listener = BaseRecyclerAdapter.ItemActionCallback { _, item -> mSelectedPayment = item }
        }
        view.findViewById<RecyclerView>(R.id.rv_payments).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = paymentAdapter
        }
        view.findViewById<View>(R.id.tv_buy).setOnClickListener { buy() }
        // Clicks on the state view itself go to a CoinsPopupDismissListener built with this popup.
        multipleView?.setOnClickListener(CoinsPopupDismissListener(this))
    }

    override fun initData() {
        refreshProducts()
    }

    /** Loads the coin products and the payment methods. */
    fun refreshProducts() {
        val body = RequestBodyBuilder()
        body.put("product_type", 2)
        val request = ApiClient.getInstance().retrofit.create(AppApiService::class.java)
            .getProductList(body.toRequestBody())
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
        val observable = AppUtils.composeSecond(request)
        // The first call uses the load callback, and every later call, such as a retry, uses the
        // refresh callback, because loaded is set only after subscribing.
        if (loaded) observable.subscribe(CoinsPopupRefreshCallback(this)) else observable.subscribe(CoinsPopupLoadCallback(this))
        loaded = true
    }

    private fun buy() {
        val product = mSelectedProduct
        val methods = payments
        // A missing product or a null or empty method list shows a toast and keeps the popup open.
        if (product == null || methods.isNullOrEmpty()) {
            ToastUtils.getInstance().showText(R.string.net_error)
            return
        }
        PaymentActivity.start(requireContext(), product, methods, 1, false, trigger)
        dismissSafely()
    }

    override fun onDismiss() {
        // This runs on every dismissal, including the one that follows a purchase.
        closeListener?.onClose()
    }
}
