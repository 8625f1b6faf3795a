/*
 * Shows a VIP purchase dialog that lists products in one horizontal row, lets the user pick one,
 * and opens PaymentActivity for it. showVipDialog packs the arguments that readArguments reads
 * back. bindViews finds the views that setupViews then fills. setupViews requests product type 5,
 * and VipProductCallback writes the reply into products, payments and mSelectedProduct. When a
 * listener is set, closing or recharging also ends the call activity it holds.
 */
package app.pay

import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SpanUtils
import com.gyf.immersionbar.ImmersionBar
import com.dralavia.app.entity.DeductionData
import com.dralavia.app.entity.Payment
import com.dralavia.app.entity.Product
import com.dralavia.app.home.VideoFinishActivity
import com.dralavia.app.login.WebActivity
import com.dralavia.app.purchase.PaymentActivity
import com.dralavia.app.report.DataReportUtil
import com.trello.rxlifecycle3.android.FragmentEvent
import com.videochat.zokapro.R
import app.bootstrap.Analytics
import app.anchor.home.FakeVideoCallback
import app.net.api.AppApiService
import app.base.BaseDialogFragment
import app.network.ApiClient
import app.network.RequestBodyBuilder
import app.core.rx.ThreadPools
import app.util.AppUtils
import com.chad.library.adapter.base.BaseQuickAdapter

class VipPayDialog : BaseDialogFragment(), View.OnClickListener {
    /**
     * Starts empty so the adapter built in setupViews has a list before the reply arrives;
     * VipProductCallback later replaces it with the server list.
     */
    lateinit var products: ArrayList<Product>
    /**
     * Stays null until the product reply arrives, and recharge taps are ignored while it is null.
     */
    var payments: ArrayList<Payment>? = null

    var mSelectedProduct: Product? = null

    /**
     * Passed with every report. When it is null, PaymentActivity gets an empty string instead.
     */
    var source: String? = null

    var recyclerView: RecyclerView? = null
    var closeButton: ImageView? = null
    var rechargeButton: TextView? = null
    var agreementText: TextView? = null
    var adapter: FakeVipProductAdapter? = null
    /**
     * onClick casts any listener set here to FakeVideoCallback, since PaymentListener declares no
     * methods; the cast is what reaches the call activity.
     */
    var listener: PaymentListener? = null

    init {
        products = ArrayList()
    }

    /**
     * Packs shopType and source into the bundle that readArguments reads, shows the dialog through
     * showInManager, then logs the page event.
     */
    fun showVipDialog(context: Context, shopType: Int, source: String?) {
        val bundle = Bundle()
        bundle.putInt("shopType", shopType)
        bundle.putString("source", source)
        showInManager(context, bundle)
        Analytics.logEvent("page_buyvip_dialog&&标准VIP充值")
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_close -> {
                dismissSafely()
                // Both close and recharge pass the current call duration and anchor info to
                // VideoFinishActivity, then finish the call activity. Close passes 2 as the last
                // argument and recharge passes 1.
                if (listener != null) {
                    val deductionData = DeductionData()
                    deductionData.duration = (listener as FakeVideoCallback).holder.activity.callDuration
                    VideoFinishActivity.start(
                        (listener as FakeVideoCallback).holder.activity,
                        (listener as FakeVideoCallback).holder.activity.anchorInfo,
                        deductionData,
                        2
                    )
                    listener?.let { (it as FakeVideoCallback).holder.activity.finish() }
                }
            }
            R.id.tv_recharge -> {
                // Taps before the product reply has set a selection and payments do nothing.
                if (mSelectedProduct != null && payments != null) {
                    if (listener != null) {
                        val deductionData = DeductionData()
                        deductionData.duration = (listener as FakeVideoCallback).holder.activity.callDuration
                        VideoFinishActivity.start(
                            (listener as FakeVideoCallback).holder.activity,
                            (listener as FakeVideoCallback).holder.activity.anchorInfo,
                            deductionData,
                            1
                        )
                        listener?.let { (it as FakeVideoCallback).holder.activity.finish() }
                    }
                    //点击充值按钮
                    DataReportUtil.reportVipPopActiveClick(mSelectedProduct!!.name, source)
                    PaymentActivity.start(
                        requireContext(), mSelectedProduct!!, payments!!, 1, true, source ?: ""
                    )
                }
            }
        }
    }

    interface PaymentListener

    override fun onDestroyView() {
        super.onDestroyView()

        //关闭的时候调用
        DataReportUtil.reportVipPopExitClick(source)

        //上报页面离开
        val body = RequestBodyBuilder()
        body.put("page_location", "vip_buy")
        if (ApiClient.instance == null) {
            ApiClient.instance = ApiClient()
        }
        val client = ApiClient.instance!!
        val retrofit = client.retrofit!!
        val observable = retrofit.create(
            AppApiService::class.java
        ).reportCallLocation(body.toRequestBody())
        val executor = ThreadPools.backgroundExecutor
        // This request is not bound to the fragment lifecycle, so it can finish after the dialog
        // is gone. Its reply and errors are ignored.
        AppUtils.composeFirst(observable)
            .subscribe(
                SilentResponseCallback()
            )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        //使用假的的布局
        val view = inflater.inflate(R.layout.popup_vip_pay_fake, container, false)
        return view
    }

    override fun setupViews() {

        //服务协议、隐私协议
        val termsSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                WebActivity.start(requireContext(), "http://privacy.vendor.example/h5/termspro.html")
            }
        }

        val privacySpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                WebActivity.start(requireContext(), "http://privacy.vendor.example/h5/privacypro.html")
            }
        }
        val context = context
        // Without a context the agreement text keeps its layout value, but the list setup and
        // product request below still run.
        if (context != null) {
            val spanUtils = SpanUtils()
            spanUtils.append("Upon purchase, you agree to the ")
            spanUtils.append("service agreement")
            // SpanUtils applies the color and click span to the text appended just before them, so
            // only the two agreement phrases are colored and clickable.
            spanUtils.setForegroundColor(ContextCompat.getColor(context, R.color.colorPrimary))
            spanUtils.setClickSpan(termsSpan)
            spanUtils.append(" and ")
            spanUtils.append("privacy agreement")
            spanUtils.setForegroundColor(ContextCompat.getColor(context, R.color.colorPrimary))
            spanUtils.setClickSpan(privacySpan)
            spanUtils.append(".")
            agreementText?.text = spanUtils.create()
            // The links take taps only through LinkMovementMethod.
            agreementText?.movementMethod = LinkMovementMethod.getInstance()
        }


        //设置列表
        recyclerView?.run {
            layoutManager = LinearLayoutManager(this@VipPayDialog.context, LinearLayoutManager.HORIZONTAL, false)
        }
        // The adapter wraps the current products list. VipProductCallback later calls setNewData
        // on it, and skips that call while adapter is still null.
        adapter = FakeVipProductAdapter(products)
        adapter?.a(recyclerView)

        adapter?.b = object : BaseQuickAdapter.b_2 {
            override fun a(baseAdapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // The handler clears checked on every product, sets it on the tapped one and
                // redraws the whole list. This leaves one product highlighted, matching
                // mSelectedProduct.
                val productList = baseAdapter!!.l as List<Product>
                val product = baseAdapter.l[position] as Product

                mSelectedProduct = product

                for (item in productList) {
                    item.checked = false
                }
                product.checked = true
                baseAdapter.notifyDataSetChanged()
                //点击套餐
                DataReportUtil.reportVipPopPackageClick(product.name, source)
            }
        }

        //弹出
        DataReportUtil.reportVipPopShow(source)

        //获取商品列表
        val body = RequestBodyBuilder()
        body.put("product_type", 5)
        if (ApiClient.instance == null) {
            ApiClient.instance = ApiClient()
        }
        val client = ApiClient.instance!!
        val retrofit = client.retrofit!!
        // bindUntilEvent(DESTROY_VIEW) ends the request when the view is destroyed, so a late
        // reply is not written into a torn-down dialog.
        val observable = retrofit.create(
            AppApiService::class.java
        ).getProductList(body.toRequestBody()).compose(
            bindUntilEvent(FragmentEvent.DESTROY_VIEW)
        )
        val executor = ThreadPools.backgroundExecutor
        AppUtils.composeSecond(observable)
            .subscribe(VipProductCallback(this@VipPayDialog))
    }

    override fun bindViews(view: View?) {
        ImmersionBar.with(this).fitsSystemWindows(false).transparentStatusBar()
            .statusBarDarkFont(true).keyboardEnable(true).init()

        closeButton = view?.findViewById(R.id.iv_close)
        recyclerView = view?.findViewById(R.id.recyclerView)
        rechargeButton = view?.findViewById(R.id.tv_recharge)
        agreementText = view?.findViewById(R.id.tv_agreement)
        closeButton?.setOnClickListener(this)
        rechargeButton?.setOnClickListener(this)
        // Outside taps and the back key cannot cancel the dialog, so closing goes through the
        // close button, which also ends the call when a listener is set.
        setOutsideCancelable(false)
        setBackCancelable(false)
    }

    override fun readArguments(arguments: Bundle?) {
        arguments?.getInt("shopType")
        source = arguments?.getString("source")
    }
}
