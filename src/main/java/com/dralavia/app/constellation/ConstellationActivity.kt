/*
 * Drives the constellation match screen as ConstellationPresenter's view. initView wires the start
 * button and the guide, initData observes the waiting count, and the presenter calls the show
 * methods and onTimeUp. startMatch posts a match request; on a valid answer it opens
 * CttAnchorActivity with the matched user and config, and any failure shows a network-error toast.
 */
package com.dralavia.app.constellation

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.core.BaseApplication
import app.core.image.ImageLoader
import app.core.rx.MainThreadTransformer
import app.core.toast.ToastUtils
import app.net.api.AnchorApi
import app.network.ApiClient
import app.network.BaseObserver
import app.network.RequestBodyBuilder
import app.util.AppUtils
import com.dralavia.app.comm.BaseActivity
import com.dralavia.app.entity.ConstellationInfo
import com.dralavia.app.entity.ConstellationUser
import com.dralavia.app.presenter.ConstellationPresenter
import com.library.common.http.BaseResponse
import com.library.common.structure.BaseUIPresenter
import com.videochat.zokapro.R

/**
 * The constellation match screen (ConstellationPresenter's view): the user's sign, the girls
 * waiting, today's matches and the guide; a match opens CttAnchorActivity with the matched anchor,
 * and the next round starts when the presenter says its time is up.
 */
class ConstellationActivity : BaseActivity(), ConstellationPresenter.ConstellationView {

    // Looked up on first use: the presenter reaches this view before initViewBinding runs.
    val constellationText: TextView by lazy { findViewById(R.id.tv_my_constellation) }
    val constellationImage: ImageView by lazy { findViewById(R.id.iv_my_constellation) }
    val girlsLayout: LinearLayout by lazy { findViewById(R.id.ll_match_girls) }
    val waitText: TextView by lazy { findViewById(R.id.tv_wait_girls) }
    val timesText: TextView by lazy { findViewById(R.id.tv_today_times) }
    val guideText: TextView by lazy { findViewById(R.id.tv_guide) }

    override fun getLayoutId() = R.layout.activity_constellation

    /**
     * Obtained through ViewModelProvider, so the same presenter instance survives configuration
     * changes of this activity. BaseActivity attaches it again on each onCreate.
     */
    override fun createPresenter(): BaseUIPresenter<*> =
        ViewModelProvider(this).get(ConstellationPresenter::class.java)

    override fun initView(savedInstanceState: Bundle?) {
        // toolbarTitle is null on a layout without the toolbar title id, hence the safe call.
        toolbarTitle?.setText(R.string.constellation_title)
        findViewById<View>(R.id.tv_start_match).setOnClickListener { startMatch() }
        guideText.setOnClickListener {
            // The guide shows until it is seen once.
            AppUtils.putBoolean(BaseApplication.instance, "guide_show_constellation", false)
            guideText.visibility = View.GONE
        }
    }

    override fun initData() {
        (presenter as ConstellationPresenter).waitGirlLiveData.observe(this) { waitText.text = "$it" }
    }

    override fun showConstellation(constellation: Int) {
        // The sign is 1-based while the array is 0-based: sign 3 shows the entry at index 2.
        // getOrNull makes a sign of 0 or past the array's end show no text instead of throwing.
        constellationText.text = resources.getStringArray(R.array.constellations).getOrNull(constellation - 1)
        // getIdentifier returns 0 when no drawable named ic_constellation_<sign> exists, and the
        // image then keeps whatever it showed before.
        val icon = resources.getIdentifier("ic_constellation_$constellation", "drawable", packageName)
        if (icon != 0) constellationImage.setImageResource(icon)
    }

    override fun showMatchGirls(todayTimes: Int, countTimer: Long, list: List<ConstellationInfo.MatchGirl>?) {
        timesText.text = "$todayTimes"
        // Cleared first, so a repeated call replaces the avatars instead of appending. A null list
        // leaves the row empty, and countTimer is not used here.
        girlsLayout.removeAllViews()
        // Each avatar is a 48 dp square, converted to pixels once for all layout params.
        val size = AppUtils.dpToPx(this, 48f)
        list?.forEach { girl ->
            val avatar = ImageView(this)
            girlsLayout.addView(avatar, LinearLayout.LayoutParams(size, size))
            ImageLoader.loadWithOptionsId(this, girl.avatar, avatar, R.drawable.icon_default_avatar)
        }
    }

    override fun showGuide() {
        guideText.visibility = View.VISIBLE
    }

    override fun onTimeUp() {
        startMatch()
    }

    /** Asks for the next anchor and opens the match with it. */
    fun startMatch() {
        ApiClient.getInstance().retrofit.create(AnchorApi::class.java)
            .matchConstellation(RequestBodyBuilder().toRequestBody())!!
            .compose(MainThreadTransformer())
            .compose(bindToLifecycle())
            .subscribe(object : BaseObserver<ConstellationUser>() {
                override fun onSuccess(response: BaseResponse<ConstellationUser>?) {
                    val match = response?.data
                    // Both an unsuccessful response and a match without a user end here. The next
                    // screen therefore only opens with a user to pass.
                    if (response?.isSuccess != true || match?.user == null) {
                        ToastUtils.getInstance().showText(R.string.net_error)
                        return
                    }
                    // The count from the match answer replaces the one last set by showMatchGirls.
                    timesText.text = "${match.todayTimes}"
                    val intent = Intent(this@ConstellationActivity, CttAnchorActivity::class.java)
                    intent.putExtra("anchor", match.user)
                    intent.putExtra("config", match.config)
                    startActivity(intent)
                }

                override fun onFailure(e: Throwable?) {
                    ToastUtils.getInstance().showText(R.string.net_error)
                }
            })
    }
}
