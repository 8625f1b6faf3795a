/*
 * Shows a swipeable stack of anchor cards that ListStatePresenter loads page by page, using
 * getRequest for each request. The fields page and countryCode are shared state: refreshByCountry
 * resets page to 1, l raises it as the stack nears its end, and setData reads it to choose between
 * replacing and appending cards. resume and finish switch multipleView to its empty or error
 * state. initData and a each send a signed telemetry event built from the same sorted parameter
 * map, and the media player is released on init, pause, destroy and in l.
 */
package app.anchor.home

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import app.bootstrap.Analytics
import app.callback.BaseFragment
import app.callback.StateContract
import app.core.BaseApplication
import app.core.rx.ThreadPools
import app.core.toast.ToastUtils
import app.discover.ui.LikeAdapter
import app.net.api.AnchorApi
import app.net.api.AppApiService
import app.network.ApiClient
import app.network.RequestBodyBuilder
import app.util.AppUtils
import app.ui.binding.CardStackBinding
import app.video.MediaPlayerManager
import com.library.common.http.BaseResponse
import com.library.common.structure.BaseUIPresenter
import com.library.common.structure.ListStatePresenter
import com.library.common.view.MultipleView
import com.dralavia.app.blockUserData
import com.dralavia.app.entity.AnchorBean
import com.dralavia.app.entity.AnchorListData
import com.dralavia.app.report.DataReportUtil
import com.videochat.zokapro.R
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import com.yuyakaido.android.cardstackview.CardStackView
import com.yuyakaido.android.cardstackview.Direction
import io.reactivex.Observable
import java.util.TreeMap
import java.util.concurrent.ExecutorService
import retrofit2.Retrofit

/**
 * 发现页
 */
class DiscoverFragment : BaseFragment(), d.a0.a.a.a, StateContract<Any>,
    ListStatePresenter.PagedSource<AnchorListData> {

    /**
     * Created in initData and null before it, so every use goes through a safe call.
     */
    @JvmField
    var cardAdapter: LikeAdapter? = null
    /**
     * Created in initData with this fragment as its listener; onResume reads its state to replay
     * a.
     */
    @JvmField
    var layoutManager: CardStackLayoutManager? = null
    /**
     * Set by initViewBinding, or left null when it gets no root, so all view access is null-safe.
     */
    @JvmField
    var binding: CardStackBinding? = null
    /**
     * Overwritten by refreshByCountry; initData passes its current value on the first load.
     */
    @JvmField
    var countryCode = ""
    /**
     * One-based page number: 1 makes setData replace the cards, and anything higher makes it
     * append after removing duplicates; getRequest sends the current value.
     */
    @JvmField
    var page = 1

    companion object {
        @JvmField
        val defaultIndex = 0
    }

    /**
     * ViewModelProvider keys the presenter to this fragment's store, so a recreated view gets the
     * same ListStatePresenter back.
     */
    override fun createPresenter(): BaseUIPresenter<*> {
        return ViewModelProvider(this).get(ListStatePresenter::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_discover
    }

    /**
     * The layout manager and adapter are attached before the first request, so setData always has
     * an adapter to fill.
     */
    override fun initData() {
        val manager = CardStackLayoutManager(context, this)
        layoutManager = manager
        //卡片堆叠参数
        val setting = manager.i
        setting.a = 2
        setting.b = 3
        setting.c = 10.0f
        setting.d = 0.9f
        setting.e = 0.15f
        setting.f = 20.0f
        setting.g = Direction.m
        setting.h = true
        setting.i = true
        setting.j = 1
        manager.i.m = LinearInterpolator()

        binding?.cardStack?.layoutManager = layoutManager
        val adapter = LikeAdapter(context)
        cardAdapter = adapter
        binding?.cardStack?.adapter = adapter
        // A pool size of 0 for view type 0 keeps no scrapped card views, so each card binds a
        // fresh view instead of a reused one.
        binding?.cardStack?.recycledViewPool?.setMaxRecycledViews(0, 0)
        // Releases any player left from an earlier view before new cards appear.
        MediaPlayerManager.release()

        //请求数据
        (presenter as ListStatePresenter<AnchorListData>?)?.request = this
        // Runs only after the presenter's request is set to this, so loadData can reach
        // getRequest.
        refreshByCountry(countryCode)

        //埋点上报
        val map = TreeMap<String, Any>()
        // The TreeMap keeps keys sorted, so the values joined for the signature always come out in
        // key order.
        AppUtils.appendSettingDeviceAndPut(
            AppUtils.putTwoSettings(map, "\$ID", "\$nickname"), "", map, "\$sex", "\$version"
        )
        AppUtils.appendSettingAndPut(
            AppUtils.putQueryResult(BaseApplication.instance, "user_city", "", map, "\$city"), "", map, "\$age"
        )
        map["\$phoneBrand"] = Build.BRAND
        map["\$osVersion"] = Build.VERSION.RELEASE
        map["\$utmSource"] = AppUtils.putPairsReturnConfig(map, "\$os", "Android", "\$role", "1")
        map["\$platform"] = "1"
        map["channel"] = "zokaPro"
        AppUtils.putStringAndInt(
            map,
            "\$locale",
            AppUtils.putLocalizedString(
                BaseApplication.instance, io.agora.rtc.R.string.app_name, map, "\$app", "\$bundle"
            ),
            26,
            "\$appId"
        )
        AppUtils.putPairWithDefault(map, "\$env", "production", "\$deviceId")
        // This event name is the only difference from the card event sent in a, which adds
        // anchor_id.
        map["event"] = "discover_show"
        // Creates the shared ApiClient on first use; a and getRequest repeat the same check.
        if (ApiClient.instance == null) {
            ApiClient.instance = ApiClient()
        }
        val client = ApiClient.instance!!
        val retrofit: Retrofit = client.retrofit!!
        val api = retrofit.create(AppApiService::class.java)
        //参数值以 | 拼接后签名
        val builder = StringBuilder()
        // Values come out in ascending key order, and '$' sorts before lowercase letters, so every
        // $-prefixed field comes before channel and event.
        val iterator = map.values.iterator()
        while (iterator.hasNext()) {
            AppUtils.appendNextItem(iterator, builder, "|")
        }
        // The signature is stored under "sign" after the join, so it is not part of the string it
        // signs.
        AppUtils.appendAndPut(builder, "YOUR_SIGN_SECRET", map, "sign")
        val observable: Observable<BaseResponse<Any>> = api.sendDigEvent(map)
        val executor: ExecutorService = ThreadPools.backgroundExecutor
        AppUtils.composeSecond(observable).subscribe(DataReportUtil.ReportResultCallback())

        Analytics.trackPage("discovery_page&&发现页")
        // Registered with viewLifecycleOwner, so the observer lasts only as long as the fragment's
        // view.
        blockUserData.observe(viewLifecycleOwner, BlockObserver(this))
    }

    /**
     * Null data is ignored. For example, a page 2 response of [A, B] with A already shown adds
     * only B, while a page 1 response replaces every card.
     */
    override fun setData(data: Any?) {
        val response = data as AnchorListData?
        if (response != null) {
            var list = response.list
            val items = cardAdapter?.items
            if (page != 1 && list != null && items != null) {
                // Drops cards already in the adapter, judged by the items' equals/hashCode, and
                // collapses repeats within the page, keeping the server's order: a page of A, B, C
                // with B already shown adds A, then C.
                list = LinkedHashSet(list).apply { removeAll(HashSet(items)) }.toList()
            }
            // Clearing runs after the dedupe step, which is skipped on page 1, so repeats within a
            // first page are kept.
            if (page == 1) {
                cardAdapter?.clear()
            }

            // multipleView is hidden only when cards are actually added; an empty page leaves its
            // current state in place.
            if (!list.isNullOrEmpty()) {
                binding?.multipleView?.visibility = View.GONE
                cardAdapter?.addAll(list)
            }
        }
    }

    /**
     * Shows the no-data notice over the stack without clearing it; l calls this when the last card
     * is reached.
     */
    override fun resume() {
        binding?.multipleView?.setNoticeText(R.string.text_no_data)
        binding?.multipleView?.setImageViewResource(R.drawable.icon_no_content)
        binding?.multipleView?.setLoading(false)
        binding?.multipleView?.visibility = View.VISIBLE
    }

    /**
     * Unlike resume, this removes every card before showing the network-error state and a toast.
     */
    override fun finish() {
        cardAdapter?.clear()
        binding?.multipleView?.setNoticeText(R.string.refresh_error)
        binding?.multipleView?.setImageViewResource(R.drawable.icon_net_error)
        context
        ToastUtils.getInstance().showText(R.string.net_error)
        binding?.multipleView?.setLoading(false)
        binding?.multipleView?.visibility = View.VISIBLE
    }

    /**
     * multipleView clicks go to RetryClickListener, which is given this fragment.
     */
    override fun initView(savedInstanceState: Bundle?) {
        //错误页面点击事件
        binding?.multipleView?.setListener(RetryClickListener(this))
    }

    override fun d(direction: Direction, ratio: Float) {
    }

    /**
     * Logs one slip event per call, whatever the direction.
     */
    override fun c(direction: Direction) {
        //滑动
        Analytics.logEvent("discovery_page_slip&&发现页滑动")
    }

    override fun b() {
    }

    /**
     * The three checks are independent. With 10 cards, position 6 equals 10 − 4 and loads page 2,
     * and position 9 shows the no-data notice.
     */
    override fun l(view: View, position: Int) {
        val count = cardAdapter?.itemCount ?: -1
        // A count of -1 means there is no adapter, and the player is still released.
        if (count == -1 || position <= count - 1) {
            //视频页释放
            MediaPlayerManager.release()
        }
        // getCount gives 0 when there is no adapter, so any position of -1 or more passes this
        // check.
        if (getCount() - 1 <= position) {
            //提示 没有数据加载 没有更多的数据
            resume()
        }
        val total = cardAdapter?.itemCount ?: -1
        // The check needs exact equality, so a stack of fewer than 4 cards never triggers paging,
        // since total − 4 is negative.
        if (total != -1 && position == total - 4) {
            //距离末尾第四项时 加载下一页
            page++
            (presenter as ListStatePresenter<AnchorListData>?)?.loadData()
        }
    }

    /**
     * Falls back to 0 when no adapter exists, unlike the -1 sentinel used in l.
     */
    override fun getCount(): Int = cardAdapter?.itemCount ?: 0


    /**
     * Positions outside the adapter's items are ignored. When the item is null, anchorId becomes
     * the text "null" through string templating.
     */
    override fun a(view: View?, position: Int) {
        val size = cardAdapter?.items?.size ?: -1
        if (size != -1 && position < size) {
            val bean = cardAdapter?.items?.get(position) as AnchorBean?
            val anchorId = "${bean?.id}"

            //埋点上报
            val map = TreeMap<String, Any>()
            AppUtils.appendSettingDeviceAndPut(
                AppUtils.putTwoSettings(map, "\$ID", "\$nickname"), "", map, "\$sex", "\$version"
            )
            AppUtils.appendSettingAndPut(
                AppUtils.putQueryResult(BaseApplication.instance, "user_city", "", map, "\$city"), "", map, "\$age"
            )
            map["\$phoneBrand"] = Build.BRAND
            map["\$osVersion"] = Build.VERSION.RELEASE
            map["\$utmSource"] = AppUtils.putPairsReturnConfig(map, "\$os", "Android", "\$role", "1")
            map["\$platform"] = "1"
            map["channel"] = "zokaPro"
            AppUtils.putStringAndInt(
                map,
                "\$locale",
                AppUtils.putLocalizedString(
                    BaseApplication.instance, io.agora.rtc.R.string.app_name, map, "\$app", "\$bundle"
                ),
                26,
                "\$appId"
            )
            AppUtils.putPairWithDefault(map, "\$env", "production", "\$deviceId")
            map["anchor_id"] = anchorId
            map["event"] = "discover_card_show"
            if (ApiClient.instance == null) {
                ApiClient.instance = ApiClient()
            }
            val client = ApiClient.instance!!
            val retrofit: Retrofit = client.retrofit!!
            val api = retrofit.create(AppApiService::class.java)
            //参数值以 | 拼接后签名
            val builder = StringBuilder()
            val iterator = map.values.iterator()
            while (iterator.hasNext()) {
                AppUtils.appendNextItem(iterator, builder, "|")
            }
            AppUtils.appendAndPut(builder, "YOUR_SIGN_SECRET", map, "sign")
            val observable: Observable<BaseResponse<Any>> = api.sendDigEvent(map)
            val executor: ExecutorService = ThreadPools.backgroundExecutor
            // The same signed report as in initData, subscribed through AppUtils.subscribeReport.
            AppUtils.subscribeReport(AppUtils.composeSecond(observable))

            val adapter = cardAdapter
            if (adapter != null && adapter.callButton != null) {
                // Plays the call animation on each entry of callButtons.
                for (i in 0 until adapter.callButtons.size) {
                    adapter.playCallAnimation(adapter.callButtons[i])
                }
            }
        }
    }

    override fun f() {
    }

    override fun onCardRewound() {
    }

    override fun onPause() {
        super.onPause()
        MediaPlayerManager.release()
    }

    /**
     * Replays a with the view and position read from layoutManager, so coming back to the page
     * re-sends the card event and restarts the animations.
     */
    override fun onResume() {
        super.onResume()
        layoutManager?.let {
            a(it.k(), it.j.f)
        }
    }

    /**
     * Resets page before loading, so setData treats the response as a fresh list.
     */
    fun refreshByCountry(code: String) {
        page = 1
        countryCode = code
        getRequest()
        (presenter as ListStatePresenter<AnchorListData>?)?.loadData()
    }

    /**
     * Builds a new body on each call, so each request carries the page value current at that call,
     * with category fixed at 1.
     */
    override fun getRequest(): Observable<BaseResponse<AnchorListData>>? {
        val params = RequestBodyBuilder().apply {
            put("page", page)
            put("category", 1)
        }
        if (ApiClient.instance == null) {
            ApiClient.instance = ApiClient()
        }
        val client = ApiClient.instance!!
        val retrofit: Retrofit = client.retrofit!!
        return retrofit.create(AnchorApi::class.java)
            .discoverAnchors(params.toRequestBody())
    }

    override fun onDestroy() {
        super.onDestroy()
        MediaPlayerManager.release()
    }

    /**
     * A null root leaves binding null. A non-RelativeLayout root fails the cast.
     */
    override fun initViewBinding(root: View?) {
        if (root != null) {
            // id tracks the view being looked up, so the exception names whichever view was
            // missing.
            var id = R.id.cardstackview
            val cardStack = root.findViewById<CardStackView>(R.id.cardstackview)
            if (cardStack != null) {
                id = R.id.multipleView
                val multipleView = root.findViewById<MultipleView>(R.id.multipleView)
                if (multipleView != null) {
                    val layout = root as RelativeLayout
                    binding = CardStackBinding(layout, cardStack, multipleView, layout)
                    return
                }
            }
            val resourceName = root.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        binding = null
    }
}
