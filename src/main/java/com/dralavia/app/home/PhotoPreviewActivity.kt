/*
 * Shows an album's photos in a full-screen swipeable banner, starting at the page given in the
 * intent, with a "current/total" indicator and an unlock button that charges diamonds while the
 * album is locked. initViewBinding must fill binding before initView reads the extras, builds the
 * adapter and hooks updateIndicator to every page change. unlockAlbum first fetches the account
 * balance, then either posts the unlock request or opens the recharge entry. An EventBus IntBox
 * with value 9001 reruns unlockAlbum, and hasResult decides whether going back returns result code
 * 8989.
 */
package com.dralavia.app.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import app.ui.binding.BannerHeaderBinding2
import app.call.CallCoinsManager
import app.ui.common.IntBox
import app.net.api.AppApiService
import app.config.AppConfig
import app.anchor.home.DiamondPurchaseClickListener
import app.anchor.home.PhotoPreviewCallback
import app.anchor.home.PreviewCloseClickListener
import app.discover.ui.AlbumBannerAdapter
import app.core.LoadingDialogHelper
import app.network.ApiClient
import app.network.BaseObserver
import app.network.RequestBodyBuilder
import app.core.rx.MainThreadTransformer
import app.core.toast.ToastUtils
import app.util.AppUtils
import com.library.common.http.BaseResponse
import com.dralavia.app.comm.BaseActivity
import com.dralavia.app.entity.AccountData
import com.dralavia.app.entity.AlbumBean
import com.videochat.zokapro.R
import com.youth.banner.Banner
import com.youth.banner.listener.OnPageChangeListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PhotoPreviewActivity : BaseActivity() {
    /**
     * Assigned only in initViewBinding; because it is lateinit, reading it before that throws.
     */
    lateinit var binding: BannerHeaderBinding2

    override fun initImmersionBar() {
        com.gyf.immersionbar.ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .transparentStatusBar()
            .init()
    }

    override fun getLayoutId(): Int = R.layout.activity_preview_photo

    @JvmField
    var adapter: AlbumBannerAdapter? = null
    /**
     * A null or empty list makes initView return before the adapter is built; updateIndicator
     * reads its size with !!.
     */
    var albums: List<AlbumBean>? = null
    /**
     * Read once from the "albums_unlock" extra; when true the unlock button stays hidden on every
     * page.
     */
    @JvmField
    var albumsUnlocked = false
    /**
     * Set only by updateIndicator while the album is locked, so it stays 0 until that runs.
     */
    var unlockPrice = 0 //解锁相册所需钻石
    var anchorId = 0
    /**
     * Last balance returned by getAccount, compared with unlockPrice in unlockAlbum.
     */
    var diamonds = 0
    /**
     * When true, onBackPressed sets result code 8989 before finishing.
     */
    @JvmField
    var hasResult = false
    override fun initView(savedInstanceState: Bundle?) {
        eventBusEnabled = true
        albums = intent.getParcelableArrayListExtra("album");
        albumsUnlocked = intent.getBooleanExtra("albums_unlock", false)
        anchorId = intent.getIntExtra("anchorId", 0);
        var pos = intent.getIntExtra("position", 0);
        // With no photos the screen stays empty: no adapter, no page listener and no indicator
        // text.
        if (albums == null || albums!!.size == 0) {
            return
        }
        // Runs before the banner is set up so the first page already has the right indicator; e.g.
        // pos 2 of 5 shows "3/5".
        updateIndicator(pos)
        adapter = AlbumBannerAdapter(albums)
        // Every photo shows sharp only when the album is already unlocked.
        adapter?.showAllPreviews = albumsUnlocked;
        binding.banner.apply {
            addBannerLifecycleObserver(this@PhotoPreviewActivity)
            setAdapter(this@PhotoPreviewActivity.adapter)
            addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }

                override fun onPageSelected(position: Int) {
                    updateIndicator(position);
                }

                override fun onPageScrollStateChanged(state: Int) {

                }

            })
            // false jumps straight to pos without a scroll animation.
            setCurrentItem(pos, false)
        }
    }

    override fun initData() {
        binding.btnBack.setOnClickListener(PreviewCloseClickListener(this))
        binding.tvUnlock.setOnClickListener(DiamondPurchaseClickListener(this))
    }


    fun unlockAlbum() {
        // The balance is fetched first so the unlock request is sent only when it covers
        // unlockPrice.
        LoadingDialogHelper.showDialog(this)
        RequestBodyBuilder().apply {
            if (ApiClient.instance == null) {
                ApiClient.instance = ApiClient()
            }
            val client = ApiClient.instance!!
            val retrofit = client.retrofit!!
            retrofit
                .create(AppApiService::class.java)
                .getAccount(toRequestBody())
                .compose(MainThreadTransformer())//线程切换
                .compose(bindToLifecycle())//绑定生命周期
                .subscribe(object : BaseObserver<AccountData>() {
                    override fun onSuccess(t: BaseResponse<AccountData>) {
                        if (t.isSuccess) {
                            t.data?.let {
                                this@PhotoPreviewActivity.diamonds = it.diamonds
                                // Example: with unlockPrice 30, a balance of 30 unlocks and 29
                                // opens recharge.
                                if (this@PhotoPreviewActivity.diamonds >= unlockPrice) {//解锁相册
                                    LoadingDialogHelper.showDialog(this@PhotoPreviewActivity)
                                    RequestBodyBuilder().apply {
                                        // The anchor id goes in the "be_like" field;
                                        // PhotoPreviewCallback handles the reply.
                                        put("be_like", anchorId);
                                        if (ApiClient.instance == null) {
                                            ApiClient.instance = ApiClient()
                                        }
                                        val unlockClient = ApiClient.instance!!
                                        val unlockRetrofit = unlockClient.retrofit!!
                                        val observable =
                                            unlockRetrofit.create(
                                                AppApiService::class.java
                                            )
                                                .unlockAlbum(toRequestBody());
                                        AppUtils.composeSecond(observable) //线程切换
                                            .compose(bindToLifecycle()) //绑定生命周期
                                            .subscribe(PhotoPreviewCallback(this@PhotoPreviewActivity))
                                    }
                                } else {//充值
                                    // Not enough diamonds: opens the recharge entry tagged
                                    // "album_purchase"; onRechargeEvent reruns unlockAlbum when an
                                    // IntBox of 9001 arrives.
                                    CallCoinsManager.getInstance().showCallEntry(
                                        this@PhotoPreviewActivity,
                                        "album_purchase", false, null
                                    )
                                }
                            }
                        } else {
                            ToastUtils.getInstance()
                                .showTextWithDuration(t.errorMsg, Toast.LENGTH_SHORT)
                        }
                        // Reached for both success and error replies, so the first loading dialog
                        // is closed either way.
                        LoadingDialogHelper.dismissDialog()
                    }

                    // Network or parse failure closes the dialog and shows the generic network
                    // error.
                    override fun onFailure(e: Throwable) {
                        LoadingDialogHelper.dismissDialog()
                        ToastUtils.getInstance()
                            .showText(R.string.net_error)
                    }
                })
        }
    }

    /**
     * Refreshes the unlock button and indicator for zero-based page i. While the album is locked
     * the price is reread from AppConfig's maxRetries and shown in the button text; the button is
     * hidden on the first two pages and shown from the third on, e.g. i 1 hides it and i 2 shows
     * it. An unlocked album never shows it.
     */
    fun updateIndicator(i: Int) {
        if (!albumsUnlocked) {
            unlockPrice = AppConfig.getInstance().maxRetries
            binding.tvUnlock.setText(
                getString(
                    R.string.unlock_photos_tip,
                    AppUtils.appendIntAndString(StringBuilder(), unlockPrice, "")
                )
            )
            if (i < 2) {
                binding.tvUnlock.visibility = View.GONE
            } else {
                binding.tvUnlock.visibility = View.VISIBLE
            }

        } else {
            binding.tvUnlock.visibility = View.GONE
        }
        // i is zero-based, so page 0 of 4 reads "1/4".
        binding.tvIndicator.setText(String.format("%s/%s", i + 1, albums!!.size))
    }

    /**
     * Looks up each required view in a fixed order, with id holding the one being looked up, so a
     * missing tv_indicator is the id named in the exception. The root must be a RelativeLayout or
     * the cast throws.
     */
    override fun initViewBinding(view: View) {
        var id = R.id.banner
        val banner = view.findViewById<Banner<*, *>>(R.id.banner)
        if (banner != null) {
            id = R.id.btn_back
            val btnBack = view.findViewById<ImageView>(R.id.btn_back)
            if (btnBack != null) {
                id = R.id.tv_indicator
                val tvIndicator = view.findViewById<TextView>(R.id.tv_indicator)
                if (tvIndicator != null) {
                    id = R.id.tv_unlock
                    val tvUnlock = view.findViewById<Button>(R.id.tv_unlock)
                    if (tvUnlock != null) {
                        binding = BannerHeaderBinding2(
                            view as RelativeLayout,
                            banner,
                            btnBack,
                            tvIndicator,
                            tvUnlock
                        )
                        return
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Finishes directly without calling super, so the result set here is the one the caller
     * receives.
     */
    override fun onBackPressed() {
        if (hasResult) {
            setResult(8989, Intent())
        }
        finish();
    }

    /**
     * Delivered on the main thread; a null box or any value other than 9001 is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRechargeEvent(integerBox: IntBox?) {
        if (integerBox == null) return
        if (integerBox.value == 9001) {
            unlockAlbum()
        }
    }

}
