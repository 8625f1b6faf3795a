/*
 * Builds the home screen: a two-page pager with an anchor list and Discover cards under a title
 * indicator, plus a country list, a floating ad and a countdown view. The lateinit binding is set
 * only in initViewBinding, so that call has to come before initData, loadData, onReceiveEvent or
 * onDestroy use it. initData wires the layout and click listeners, and loadData creates the pages
 * and starts the language, account, product, recommendation and advert requests, each bound to the
 * fragment lifecycle. onHiddenChanged and onBlockResult both fetch the floating ad again through
 * loadAds.
 */
package app.anchor.home

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.bootstrap.Analytics
import app.discover.ui.AnchorListAdapter2
import app.discover.ui.FragmentPageAdapter
import app.home.dialog.NewUserDialog
import app.call.CallCoinsManager
import app.core.BaseApplication
import app.base.BaseFragment2
import app.core.image.ImageLoader
import app.network.ApiClient
import app.network.BaseObserver
import app.network.RequestBodyBuilder
import app.core.rx.MainThreadTransformer
import app.core.user.UserInfo
import app.ui.common.IntBox
import app.net.api.AppApiService
import app.script.IndicatorPageListener
import app.script.TitleNavigatorAdapter
import app.ui.binding.MagicTabBinding
import app.util.AppUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.library.common.http.BaseResponse
import com.library.common.view.BorderTextView
import com.dralavia.app.entity.AdsBean
import com.dralavia.app.entity.AdsData
import com.dralavia.app.entity.AnchorListData
import com.dralavia.app.getBlockUserData
import com.dralavia.app.view.CountDownView
import com.videochat.zokapro.R
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe

open class HomeFragment : BaseFragment2() {
    @JvmField
    var adBean: AdsBean? = null
    lateinit var anchorAdapter: AnchorListAdapter2
    @JvmField
    val fragments: MutableList<Fragment> = ArrayList()
    lateinit var binding: MagicTabBinding

    /**
     * Each required child is looked up in a fixed order while id tracks the one being checked, so
     * the first null lookup falls through to the throw with that view's resource name. Example: if
     * every view up to magic_indicator exists but tv_country does not, id is R.id.tv_country and
     * the exception names it.
     */
    override fun initViewBinding(view: View) {
        var id = R.id.btn_country
        val btnCountry = view.findViewById<FrameLayout>(R.id.btn_country)
        if (btnCountry != null) {
            id = R.id.count_down_view
            val countDownView = view.findViewById<CountDownView>(R.id.count_down_view)
            if (countDownView != null) {
                id = R.id.countryRecyclerView
                val countryRecyclerView = view.findViewById<RecyclerView>(R.id.countryRecyclerView)
                if (countryRecyclerView != null) {
                    id = R.id.fl_float_country
                    val flFloatCountry = view.findViewById<LinearLayout>(R.id.fl_float_country)
                    if (flFloatCountry != null) {
                        id = R.id.iv_ad_set
                        val ivAdSet = view.findViewById<ImageView>(R.id.iv_ad_set)
                        if (ivAdSet != null) {
                            id = R.id.iv_country
                            val ivCountry = view.findViewById<ImageView>(R.id.iv_country)
                            if (ivCountry != null) {
                                id = R.id.iv_new_pack
                                val ivNewPack = view.findViewById<ImageView>(R.id.iv_new_pack)
                                if (ivNewPack != null) {
                                    id = R.id.ll_ad_set
                                    val llAdSet = view.findViewById<RelativeLayout>(R.id.ll_ad_set)
                                    if (llAdSet != null) {
                                        id = R.id.ll_new_pack
                                        val llNewPack = view.findViewById<RelativeLayout>(R.id.ll_new_pack)
                                        if (llNewPack != null) {
                                            id = R.id.magic_indicator
                                            val magicIndicator = view.findViewById<MagicIndicator>(R.id.magic_indicator)
                                            if (magicIndicator != null) {
                                                id = R.id.tv_country
                                                val tvCountry = view.findViewById<TextView>(R.id.tv_country)
                                                if (tvCountry != null) {
                                                    id = R.id.tv_new_pack_off
                                                    val tvNewPackOff = view.findViewById<BorderTextView>(R.id.tv_new_pack_off)
                                                    if (tvNewPackOff != null) {
                                                        id = R.id.viewPager2
                                                        val viewPager2 = view.findViewById<ViewPager2>(R.id.viewPager2)
                                                        if (viewPager2 != null) {
                                                            // The root view must be a ConstraintLayout; any
                                                            // other root type makes this cast throw
                                                            // ClassCastException.
                                                            binding = MagicTabBinding(
                                                                view as ConstraintLayout, btnCountry, countDownView,
                                                                countryRecyclerView, flFloatCountry, ivAdSet, ivCountry,
                                                                ivNewPack, llAdSet, llNewPack, magicIndicator,
                                                                tvCountry, tvNewPackOff, viewPager2
                                                            )
                                                            return
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Needs binding to be initialised; the CallCoinsManager instance comes from getInstance
        // and is reset here when the fragment is destroyed.
        binding.countDownView.cancelTimer()
        CallCoinsManager.getInstance().reset()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only the change to shown fetches the ad; hiding does nothing, and loadAds hides the old
        // ad until the new reply arrives.
        if (!hidden) {
            loadAds()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(box: IntBox) {
        // Only the value 9003 acts; for it the countdown stops, the cached default product is
        // cleared and its free popup dismissed before loadDefaultProduct asks again, with
        // ProductDataCallback getting the result. Other values are ignored.
        if (box.value == 9003) {
            binding.countDownView?.cancelTimer()
            val manager = CallCoinsManager.getInstance()
            manager.defaultProduct = null
            manager.dismissFreePopup()
            CallCoinsManager.getInstance()
                .loadDefaultProduct(ProductDataCallback(this))
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        eventBusEnabled = true
        val params = binding.indicator.layoutParams as ConstraintLayout.LayoutParams
        val fparams = binding.frame.layoutParams as ConstraintLayout.LayoutParams
        // The indicator and binding.frame are moved down by the status bar height so they sit
        // below it.
        params.topMargin = AppUtils.getStatusBarHeight(context)
        fparams.topMargin = AppUtils.getStatusBarHeight(context)
        val layoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = layoutManager
        anchorAdapter = AnchorListAdapter2(context)
        binding.recyclerView.adapter = anchorAdapter
        // Each listener and callback built here takes this fragment as its only argument.
        anchorAdapter.listener3 = CountryPresenterCallback(this)
        binding.countryList.setOnClickListener(HideCountryListClickListener(this))
        binding.relativeA.setOnClickListener(FloatAdClickListener(this))
        binding.frame.setOnClickListener(CountrySelectClickListener(this))
    }

    override fun loadData() {
        // The language list reply is handled by CountryCallback.
        ApiClient.getInstance().retrofit.create(AppApiService::class.java)
            .getLanguages(26)
            .compose(MainThreadTransformer())
            .compose(bindToLifecycle())
            .subscribe(CountryCallback(this))

        // Pages must be in the list before FragmentPageAdapter is created below, since it is given
        // this same list.
        fragments.add(AnchorListFragment())
        // Page 1 is the Discover cards: the country list and the floating ad treat it so.
        fragments.add(DiscoverFragment())


        val navigator = CommonNavigator(context)
        // Titles follow page order: popular for AnchorListFragment, then discover for
        // DiscoverFragment.
        val titles = arrayOf(
            getString(R.string.popular),
            getString(R.string.discover)
        )
        navigator.adapter = TitleNavigatorAdapter(
            titles,
            FragmentHolder(this),
            binding.viewPager
        )
        binding.indicator.setNavigator(navigator)
        // IndicatorPageListener gets the indicator and VideoPageChangeListener gets this fragment;
        // both are called on each page change.
        binding.viewPager.registerOnPageChangeCallback(
            IndicatorPageListener(binding.indicator)
        )

        binding.viewPager.registerOnPageChangeCallback(VideoPageChangeListener(this))
        val pa = FragmentPageAdapter(this, fragments)
        binding.viewPager.adapter = pa
        // With saving off, the pager's own state, such as the current page, is not saved or
        // restored with the view hierarchy.
        binding.viewPager.isSaveEnabled = false

        ApiClient.getInstance().retrofit.create(AppApiService::class.java)
            .getAccount(RequestBodyBuilder().toRequestBody())
            .compose(MainThreadTransformer())
            .compose(bindToLifecycle())
            .subscribe(AccountDataCallback(this))

        // ProductDataCallback handles the default product result; onReceiveEvent repeats this load
        // after clearing the cached product.
        CallCoinsManager.getInstance().loadDefaultProduct(ProductDataCallback(this))

        checkNewUserRecommend()
        //获取广告信息
        ApiClient.getInstance().retrofit.create(AppApiService::class.java)
            .getAdvertList(RequestBodyBuilder().apply {
                // Type 3 adverts go to PopupAdCallback, while the type 2 list in loadAds feeds the
                // floating ad.
                put("type", 3)
            }.toRequestBody())
            .compose(MainThreadTransformer())
            .compose(bindToLifecycle())
            .subscribe(PopupAdCallback(this))

        loadAds()
        // The block data is observed with this fragment as lifecycle owner, and each change is
        // passed to BlockResultCallback.
        getBlockUserData().observe(this, BlockResultCallback(this))
    }

    /** A block may take away the anchor an ad shows, so the ads are asked for again. */
    fun onBlockResult() = loadAds()

    fun loadAds() {
        // The floating ad is hidden first, so it stays hidden if the request fails or returns an
        // empty list.
        binding.relativeA.visibility = View.GONE
        ApiClient.getInstance().retrofit.create(AppApiService::class.java)
            .getAdvertList(
                RequestBodyBuilder().apply {
                    put(
                        "type", 2
                    )
                }.toRequestBody()
            )
            .compose(MainThreadTransformer())
                .compose(bindToLifecycle())
            .subscribe(object : BaseObserver<AdsData>() {
                override fun onSuccess(t: BaseResponse<AdsData>?) {
                    // A reply that arrives after the fragment is detached is dropped without
                    // touching any views.
                    if (activity == null) return
                    // Every check must pass, and only the first item is used: for a list of three
                    // ads, item 0 becomes adBean and its wide_pic is shown.
                    if (t != null && t.data != null && t.isSuccess && t.data!!.list != null && t.data!!.list.size > 0) {
                        adBean = t.data!!.list[0]
                        val context = this@HomeFragment.context
                        val widePic = t.data!!.list[0].wide_pic
                        val imageView = binding.imageA
                        // The shared ImageLoader.options is overwritten with this screen's
                        // placeholder before loading, so the null branch runs only if
                        // placeholderRes returns null.
                        ImageLoader.options = AppUtils.placeholderRes(R.drawable.shape_placeholder)
                        if (context != null && imageView != null) {
                            try {
                                if (ImageLoader.options == null) {
                                    Glide.with(context).load(widePic).into(imageView)
                                } else {
                                    val builder: RequestBuilder<Drawable> = Glide.with(context).load(widePic)
                                    builder.apply(ImageLoader.options!!).into(imageView)
                                }
                            } catch (e: Exception) {
                                // An image load error is only printed; the container is still made
                                // visible below.
                                e.printStackTrace()
                            }
                        }
                        Analytics.logEvent("ad_show_float&&悬浮广告")
                        binding.relativeA.visibility = View.VISIBLE
                    }
                }

                // A failed request leaves the ad hidden and adBean unchanged.
                override fun onFailure(e: Throwable) {
                }
            })
    }

    fun checkNewUserRecommend() {
        // The request is made only when the boolean stored under new_user_recommend_ is true; an
        // unset key counts as false.
        if (!AppUtils.getBoolean(
                BaseApplication.instance,
                "new_user_recommend_", false
            )
        ) {
            return
        }
        ApiClient.getInstance()
            .retrofit.create(AppApiService::class.java)
            .getRecommendedAnchors(RequestBodyBuilder().toRequestBody())
            .compose(MainThreadTransformer())
                .compose(bindToLifecycle())
            .subscribe(object : BaseObserver<AnchorListData>() {
                override fun onSuccess(t: BaseResponse<AnchorListData>?) {
                    // A reply after detach is dropped, which also leaves the new-user flag set.
                    if (activity == null) return
                    val anchorListData = t!!.data
                    // The dialog needs a non-empty list, which it receives as a parcelable under
                    // anchorList.
                    if (anchorListData != null && anchorListData.list != null && anchorListData.list.size > 0) {
                        NewUserDialog().showInManager(
                            context, Bundle().apply {
                                putParcelable("anchorList", anchorListData)
                            }
                        )
                        Analytics.logEvent("maybe_you_like&&主播推荐弹窗")
                    }
                    // The flag is cleared after every successful reply, even one with an empty
                    // list; a failed request leaves it set.
                    UserInfo.getInstance().setNewUserRecommend(false)
                }

                override fun onFailure(e: Throwable) {
                }
            })
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
