/*
 * Builds the coin store screen in two phases. initView reads the launch source, finds the views
 * through Binding, and wires the help action, the retry and refresh targets and the two-column
 * product grid. initData then clears the grid and starts three things side by side: a 300 ms
 * delayed load, the default product request and the account request. Each is answered by its own
 * callback object that holds this activity. showStateView swaps in the empty or error notice, and
 * onDestroy stops the offer countdown.
 */
package com.dralavia.app.purchase

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseRecyclerAdapter
import app.call.CallCoinsManager
import app.core.LoadingDialogHelper
import app.core.rx.MainThreadTransformer
import app.net.api.AppApiService
import app.network.ApiClient
import app.network.RequestBodyBuilder
import app.pay.DiamondsBalanceCallback
import app.pay.DiamondsDelayedLoadConsumer
import app.pay.DiamondsHelpClickListener
import app.pay.DiamondsPayClickListener
import app.pay.DiamondsProductCallback
import app.pay.DiamondsRefreshClickListener
import app.pay.DiamondsRetryListener
import app.pay.adapter.DiamondsListAdapter
import app.util.AppUtils
import com.dralavia.app.comm.BaseActivity
import com.dralavia.app.entity.Payment
import com.dralavia.app.entity.Product
import com.dralavia.app.view.CountDownView
import com.library.common.view.MultipleView
import com.trello.rxlifecycle3.android.ActivityEvent
import com.videochat.zokapro.R
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * The coin store: the balance, the single-product offer with its countdown, the coin products
 * (each opens PaymentActivity with the payment methods the list came with) and the state view of
 * an empty or failed load, whose retry loads again.
 */
class DiamondsActivity : BaseActivity() {

    /**
     * Each property is non-null, so an id missing from the inflated root throws when Binding is
     * built, not later when the view is used.
     */
    class Binding(root: View) {
        val tvDiamonds: TextView = root.findViewById(R.id.tv_diamonds)
        val payLayout: View = root.findViewById(R.id.pay_layout)
        val discountView: TextView = root.findViewById(R.id.tv_discount)
        val nameView: TextView = root.findViewById(R.id.tv_name)
        val diamondsView: TextView = root.findViewById(R.id.tv_diamonds_count)
        val priceView: TextView = root.findViewById(R.id.tv_price)
        val countDownView: CountDownView = root.findViewById(R.id.count_down_view)
        val errorLayout: MultipleView = root.findViewById(R.id.error_layout)
        val emptyLayout: View = root.findViewById(R.id.empty_layout)
        val listView: RecyclerView = root.findViewById(R.id.rv_diamonds)
    }

    /**
     * Null until initViewBinding runs; initView asserts it with !!.
     */
    var binding: Binding? = null
    var productAdapter: DiamondsListAdapter? = null
    var payments: ArrayList<Payment>? = null
    var payType = 1
    var source = ""
    /**
     * The two codes showStateView tells apart, taken from CoinsPurchasePopup's constants.
     */
    val emptyType = CoinsPurchasePopup.EMPTY
    val errorType = CoinsPurchasePopup.ERROR

    override fun getLayoutId(): Int = R.layout.activity_diamonds

    override fun initViewBinding(view: View) {
        binding = Binding(view)
    }

    override fun initView(savedInstanceState: android.os.Bundle?) {
        // A missing extra becomes an empty string, so source is never null.
        source = intent.getStringExtra("source") ?: ""
        toolbarTitle?.setText(R.string.mine_coin_store)
        toolbarRightText?.setText(R.string.help)
        toolbarRightText?.setOnClickListener(DiamondsHelpClickListener(this))
        // Relies on initViewBinding having run before initView; a null binding throws here.
        val binding = binding!!
        binding.errorLayout.setListener(DiamondsRetryListener(this))
        binding.emptyLayout.setOnClickListener(DiamondsRefreshClickListener(this))
        productAdapter = DiamondsListAdapter(this).also {
            // A null product is ignored; otherwise the tap runs the same pay click handler, with
            // no view passed.
            it.listener = BaseRecyclerAdapter.ItemActionCallback { _, product: Product? ->
                if (product != null) DiamondsPayClickListener(this, product).onClick(null)
            }
        }
        binding.listView.layoutManager = GridLayoutManager(this, 2)
        binding.listView.adapter = productAdapter
    }

    public override fun initData() {
        LoadingDialogHelper.showDialog(this)
        productAdapter?.clear()
        // The delayed consumer runs on the main thread 300 ms after the dialog appears, and is
        // dropped if the activity is destroyed first.
        Observable.timer(300, TimeUnit.MILLISECONDS)
            .compose(MainThreadTransformer())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(DiamondsDelayedLoadConsumer(this))
        CallCoinsManager.getInstance().loadDefaultProduct(DiamondsProductCallback(this))
        // The account request also ends at the activity's DESTROY event, so its result is not
        // delivered to a destroyed screen.
        AppUtils.composeSecond(
            ApiClient.getInstance().retrofit.create(AppApiService::class.java)
                .getAccount(RequestBodyBuilder().toRequestBody())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
        ).subscribe(DiamondsBalanceCallback(this))
    }

    /** Shows the empty or the error state instead of the products. */
    fun showStateView(state: Int) {
        val view = binding?.errorLayout ?: return
        binding?.emptyLayout?.visibility = View.VISIBLE
        view.visibility = View.VISIBLE
        // setEmpty(true) hides the retry link, so the next line must come after it to show the
        // link again. For ERROR, setEmpty hides the link and showRetryText(true) shows it. Any
        // state other than emptyType gets the error text and image.
        view.setEmpty(true)
        view.showRetryText(state == errorType)
        view.setNoticeText(if (state == emptyType) R.string.text_no_data else R.string.refresh_error)
        view.setImageViewResource(if (state == emptyType) R.drawable.icon_no_content else R.drawable.icon_net_error)
    }

    override fun onDestroy() {
        // Stops the countdown before teardown so its timer does not keep ticking after the screen
        // is gone.
        binding?.countDownView?.cancelTimer()
        super.onDestroy()
    }
}
