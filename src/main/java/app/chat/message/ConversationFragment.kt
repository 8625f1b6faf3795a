/*
 * Shows the conversation list under an ad banner and a notification prompt, driven by
 * ConversationPresenter through the StateContract callbacks. The views are bound by hand in
 * initViewBinding. initView then attaches the list adapter and click listeners, and initData
 * starts loading and wires the banner and the LiveData observers. setData swaps in a new list and
 * hides layoutB, while resume clears the list and shows the no-data state. The adapter, banner
 * adapter and binding are shared fields that these callbacks and the observer classes work on.
 */
package app.chat.message

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bootstrap.Analytics
import app.callback.BaseFragment
import app.callback.StateContract
import app.chat.message2.AdBannerAdapter
import app.chat.message2.ConversationListAdapter
import app.ui.binding.BannerHeaderBinding
import app.util.AppUtils
import com.library.common.structure.BaseUIPresenter
import com.library.common.view.MultipleView
import com.library.common.view.RecyclerViewAtViewPager2
import com.dralavia.app.blockUserData
import com.dralavia.app.database.entity.Conversation
import com.dralavia.app.entity.AdsBean
import com.dralavia.app.presenter.ConversationPresenter
import com.videochat.zokapro.R
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator

class ConversationFragment : BaseFragment(), StateContract<Any> {

    /**
     * Created in initView, so it stays null until then; every use goes through a safe call.
     */
    var conversationAdapter: ConversationListAdapter? = null
    /**
     * Shows the empty state: the list is cleared, layoutB is made visible, and multipleView gets
     * the no-data text and icon.
     */
    override fun resume() {
        conversationAdapter?.clear()
        binding?.multipleView?.setNoticeText(R.string.text_no_data)
        binding?.multipleView?.setImageViewResource(R.drawable.icon_no_content)
        binding?.layoutB?.visibility = View.VISIBLE
        binding?.multipleView?.setEmpty(true)
    }

    override fun finish() {
    }

    override fun reset() {

    }

    /**
     * Replaces the whole list with the given conversations; a null list leaves the adapter
     * cleared.
     */
    override fun setData(obj: Any?) {
        val conversations = obj as List<Conversation>?
        conversationAdapter?.clear()
        conversations?.let { conversationAdapter?.addAll(it) }
        // layoutB is hidden even when the new list is empty, unlike resume, which shows it.
        binding?.layoutB?.visibility = View.GONE
    }

    /**
     * The presenter comes from ViewModelProvider, so it lives in this fragment's ViewModel store.
     * It is also kept in the base class field that initData casts back to ConversationPresenter.
     */
    override fun createPresenter(): BaseUIPresenter<*> {
        val conversationPresenter = ViewModelProvider(this).get(ConversationPresenter::class.java)
        presenter = conversationPresenter
        return conversationPresenter
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_conversation
    }

    /**
     * Starts with an empty ad list and is filled later through the observer of adsLiveData.
     */
    var bannerAdapter: AdBannerAdapter? = null

    /**
     * Stays null until initViewBinding finds every required view, so each access is a safe call.
     */
    var binding: BannerHeaderBinding? = null

    /**
     * Loading starts first. The banner indicator, lifecycle observer and adapter are set up before
     * the ad observers attach, so any ads delivered arrive at a banner that already has its
     * adapter.
     */
    override fun initData() {
        (presenter as ConversationPresenter?)?.loadConversations()
        binding?.banner?.setIndicator(binding?.indicator, false)
        binding?.indicator?.indicatorConfig?.setSelectedWidth(AppUtils.dpToPx(context, 20f))
        binding?.banner?.addBannerLifecycleObserver(this)
        // With no context attached, no adapter is created and the banner is left without one.
        bannerAdapter = context?.let { AdBannerAdapter(ArrayList<AdsBean>(), it) }
        bannerAdapter?.let { binding?.banner?.setAdapter(it) }
        (presenter as ConversationPresenter?)?.notifyTipOpen?.observeForever(BannerVisibilityObserver(this))
        (presenter as ConversationPresenter?)?.adsLiveData?.observe(this, AdsObserver(this))

        // Tied to the view's lifecycle, so the listener is removed when the view is gone.
        blockUserData.observe(viewLifecycleOwner, BlockObserver(this))
    }

    /**
     * Looks up each required view in a fixed order and builds the binding only if all ten are
     * present.
     */
    override fun initViewBinding(rootView: View?) {
        if (rootView != null) {
            // id of the view that is checked next, reported when it is missing
            var id = R.id.banner
            val banner = rootView.findViewById<Banner<*, *>>(R.id.banner)
            if (banner != null) {
                id = R.id.btn_close
                val btnClose = rootView.findViewById<ImageView>(R.id.btn_close)
                if (btnClose != null) {
                    id = R.id.btn_open_notification
                    val btnOpenNotification = rootView.findViewById<TextView>(R.id.btn_open_notification)
                    if (btnOpenNotification != null) {
                        id = R.id.circleIndicater
                        val indicator = rootView.findViewById<CircleIndicator>(R.id.circleIndicater)
                        if (indicator != null) {
                            id = R.id.cl_banner
                            val clBanner = rootView.findViewById<ConstraintLayout>(R.id.cl_banner)
                            if (clBanner != null) {
                                id = R.id.multipleView
                                val multipleView = rootView.findViewById<MultipleView>(R.id.multipleView)
                                if (multipleView != null) {
                                    id = R.id.open_notification_layout
                                    val openNotificationLayout = rootView.findViewById<RelativeLayout>(R.id.open_notification_layout)
                                    if (openNotificationLayout != null) {
                                        id = R.id.recyclerView
                                        val recyclerView = rootView.findViewById<RecyclerViewAtViewPager2>(R.id.recyclerView)
                                        if (recyclerView != null) {
                                            id = R.id.rl_banner
                                            val rlBanner = rootView.findViewById<RelativeLayout>(R.id.rl_banner)
                                            if (rlBanner != null) {
                                                id = R.id.tv_1
                                                val tv1 = rootView.findViewById<TextView>(R.id.tv_1)
                                                if (tv1 != null) {
                                                    // The root view is cast to ConstraintLayout, so a
                                                    // layout with any other root type fails here.
                                                    binding = BannerHeaderBinding(
                                                        rootView as ConstraintLayout, banner, btnClose, btnOpenNotification,
                                                        indicator, clBanner, multipleView, openNotificationLayout, recyclerView, rlBanner, tv1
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
            // Only reached when a lookup returned null; id then holds the first view that was
            // missing.
            val resourceName = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        } else {
            // With no root view, the binding is cleared and every later binding?. call does
            // nothing.
            binding = null
        }
    }

    /**
     * The adapter needs requireContext, so this must run while the fragment is attached.
     */
    override fun initView(savedInstanceState: Bundle?) {
        Analytics.trackPage("im_msglist_page&&im消息列表页")
        val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.layoutManager = layoutManager
        conversationAdapter = ConversationListAdapter(requireContext())
        binding?.recyclerView?.adapter = conversationAdapter
        // Both listeners get this fragment so they can act on its views and presenter.
        binding?.text?.setOnClickListener(NotificationSettingsClickListener(this))
        binding?.image?.setOnClickListener(CloseNotifyClickListener(this))
    }


    companion object {
        const val initialValue = 0
    }
}
