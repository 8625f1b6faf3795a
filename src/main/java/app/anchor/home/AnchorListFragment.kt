/*
 * Shows home-screen anchors in a two-column grid with pull-to-refresh, load-more and a shimmer on
 * one level-4 card. The fragment gets a PopularPresenter from ViewModelProvider, and initData
 * registers the fragment as that presenter's listState. After that, results come back through
 * setData, resume, reset and finish. setData reads the presenter's page: page 1 replaces the list,
 * and later pages append only anchors not already shown. initView must run before initData and the
 * scroll callbacks, because it creates the adapter and grid that they use.
 */
package app.anchor.home

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bootstrap.Analytics
import app.callback.BaseFragment
import app.callback.StateContract
import app.recycler.ViewHolder
import app.core.toast.ToastUtils
import app.discover.ui.AnchorListAdapter
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.presenter.callback.PopularAdsCallback
import app.ui.binding.MultipleViewBinding
import app.util.AppUtils
import app.videocall.grid.HeaderSpanSizeLookup
import com.library.common.http.BaseResponse
import com.library.common.structure.BaseUIPresenter
import com.library.common.structure.ListStatePresenter
import com.library.common.view.MultipleView
import com.library.common.view.shimmer.ShimmerLayout
import com.dralavia.app.entity.AnchorBean
import com.dralavia.app.entity.AnchorListData
import com.dralavia.app.getBlockUserData
import com.dralavia.app.presenter.PopularPresenter
import com.videochat.zokapro.R
import io.reactivex.Observable
import java.util.HashSet

/**
 * 首页主播列表
 */
open class AnchorListFragment : BaseFragment(), OnRefreshLoadMoreListener, StateContract<AnchorListData>,
    ListStatePresenter.PagedSource<AnchorListData> {
    /**
     * Assigned in initViewBinding; reading it before then throws because it is lateinit.
     */
    lateinit var binding: MultipleViewBinding
    lateinit var adapter: AnchorListAdapter
    lateinit var spanSizeLookup: HeaderSpanSizeLookup
    @JvmField
    var countryCode: String = ""

    init {
        ArrayList<Any>()
    }

    override fun getLayoutId(): Int = R.layout.public_refresh_recyclerview
    override fun initViewBinding(view: View?) {
        binding = MultipleViewBinding.bind(view!!)
    }

    override fun createPresenter(): BaseUIPresenter<*> {
        // ViewModelProvider scoped to this fragment returns the same presenter on every call, so
        // the repeated casts below all refer to one instance.
        return ViewModelProvider(this)[PopularPresenter::class.java]
    }

    override fun initView(savedInstanceState: Bundle?) {
        Analytics.trackPage("index_page&&首页")
        binding.refreshLayout.setOnRefreshLoadMoreListener(this)
        adapter = AnchorListAdapter(context, "")
        val marginSize = AppUtils.dpToPx(context, 9f)
        // The cast requires the RecyclerView's parent to be a FrameLayout; the 9 dp margin is
        // applied to both sides.
        val params = binding.recyclerView.layoutParams as FrameLayout.LayoutParams
        params.marginStart = marginSize
        params.marginEnd = marginSize
        spanSizeLookup = HeaderSpanSizeLookup(2, -1)
        val layoutManager = GridLayoutManager(context, 2)
        layoutManager.spanSizeLookup = spanSizeLookup
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        binding.multipleView.setListener(object : MultipleView.OnRetryListener {
            override fun onRetry() {
                binding.refreshLayout.autoRefresh()
                // Retry starts a refresh and hides the error or empty view.
                binding.multipleView.visibility = View.GONE
            }
        })
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The shimmer is re-evaluated only when scrolling stops, not on every scrolled
                // frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    playVisibleShimmer()
                }
            }
        })
    }

    override fun initData() {
        binding.refreshLayout.autoRefresh()
        val popular = presenter as PopularPresenter
        // Set before the requests below so that their results reach this fragment.
        popular.listState = this
        (presenter as PopularPresenter).refreshAnchors(1, countryCode)
        val model = presenter as PopularPresenter
        // Requests 5 ads. The result goes back into the presenter, and adsLiveData delivers it to
        // BannerAdsCallback.
        model.commonModel.loadAds(5, PopularAdsCallback(model))
        (presenter as PopularPresenter).adsLiveData
            .observe(this, BannerAdsCallback(this))
        getBlockUserData().observe(viewLifecycleOwner, PopularLoadCallback(this))
    }

    override fun getRequest(): Observable<BaseResponse<AnchorListData>>? {
        // Returns null because anchor requests go through the presenter's own methods instead.
        return null
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        val popular = presenter as PopularPresenter
        val code = countryCode
        // The page is raised before loading, so setData sees page > 1 and appends. For example,
        // after a refresh at page 1, the first load-more runs with page 2.
        popular.page++
        popular.loadAnchors(1, code)
        Analytics.logEvent("load_more_anchor_list&&加载更多列表")
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        (presenter as PopularPresenter).refreshAnchors(1, countryCode)
        val popular = presenter as PopularPresenter
        // A refresh reloads both the anchors and the 5 ads.
        popular.commonModel.loadAds(5, PopularAdsCallback(popular))
        Analytics.logEvent("refresh_anchor_list&&刷新列表")
    }

    override fun resume() {
        binding.multipleView.setNoticeText(R.string.text_no_data)
        binding.multipleView.setImageViewResource(R.drawable.icon_no_content)
        // Shows the empty state ("no data" text and icon), as opposed to the network-error state
        // in finish.
        binding.multipleView.setEmpty(true)
        binding.multipleView.visibility = View.VISIBLE
    }

    override fun reset() {
        // Stops both indicators, whichever of refresh or load-more was running.
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }

    override fun finish() {
        // On failure the list is emptied and the error view with retry is shown, plus a toast.
        adapter.clear()
        binding.multipleView.setNoticeText(R.string.refresh_error)
        binding.multipleView.setImageViewResource(R.drawable.icon_net_error)
        binding.multipleView.setEmpty(false)
        binding.multipleView.visibility = View.VISIBLE
        context
        ToastUtils.getInstance().showText(R.string.net_error)
    }

    override fun getCount(): Int {
        return adapter.itemCount
    }

    override fun setData(data: AnchorListData?) {
        data?.let {
            var bean: List<AnchorBean?>? = data.list
            // On page 1, a null or empty list leaves the adapter cleared and the notice view
            // untouched.
            if ((presenter as PopularPresenter).page == 1) {
                adapter.clear()
                val datas = bean
                if (datas != null && datas.isNotEmpty()) {
                    adapter.addAll(datas)
                    binding.multipleView.visibility = View.GONE
                    binding.recyclerView.scrollToPosition(0)
                }
                // Runs ScrollIdleRunnable 1000 ms after the list is refilled.
                binding.root.postDelayed(ScrollIdleRunnable(this), 1000)
            } else {
                if (bean != null) {
                    if (adapter.items != null) {
                        // drop anchors that are already in the list, keeping the server's order
                        val newBeanSet: HashSet<AnchorBean?> = LinkedHashSet(bean)
                        val existedSet = HashSet(adapter.items)
                        // Matching uses AnchorBean equals/hashCode. For example, server [A, B, C]
                        // against shown [B] leaves [A, C].
                        newBeanSet.removeAll(existedSet)
                        newBeanSet.size
                        bean = ArrayList(newBeanSet)
                    } else {
                        bean.size
                    }
                }

                val finalList: List<AnchorBean?>? = bean
                // An empty page appends nothing; no end-of-list state is set here.
                if (finalList != null && finalList.isNotEmpty()) {
                    adapter.addAll(finalList)
                }
            }

        }

    }


    companion object {
        const val START_INDEX = 0

    }

    /**
     * Starts the shimmer on the first completely visible level 4 anchor and stops it on the previous one.
     */
    fun playVisibleShimmer() {
        val layoutManager =
            binding.recyclerView.layoutManager as GridLayoutManager? ?: return
        // Both positions are -1 when no item is completely visible.
        val firstVisibleItemPosition: Int = layoutManager.findFirstCompletelyVisibleItemPosition()
        val lastVisibleItemPosition: Int = layoutManager.findLastCompletelyVisibleItemPosition()
        var itemPosition = -1
        val data = adapter
        val count = data.itemCount
        if (data.itemCount > 0 && lastVisibleItemPosition <= count) {
            // With first 2 and last 5, positions 2, 3 and 4 are checked, and the first level-4
            // anchor wins.
            for (position in firstVisibleItemPosition until lastVisibleItemPosition) {
                if ((data.items[position] as AnchorBean).levels == 4) {
                    itemPosition = position
                    break
                }
            }
        }
        if (itemPosition == -1) return
        // Returns without changes when no level-4 anchor is found or the found one is already
        // shimmering.
        if (itemPosition == adapter.selectedPosition) return
        val holder =
            binding.recyclerView.findViewHolderForAdapterPosition(itemPosition) as ViewHolder?
                ?: return
        val selectHolder =
            binding.recyclerView.findViewHolderForAdapterPosition(adapter.selectedPosition) as ViewHolder?
        if (adapter.selectedPosition != -1 && selectHolder != null) {
            val shimmerLayout = selectHolder.findView(R.id.shimmer_layout) as ShimmerLayout?
            shimmerLayout?.stopShimmerAnimation()
        }
        // Recorded before starting the animation, so the next idle check compares against this
        // position.
        adapter.selectedPosition = itemPosition
        val shimmerLayout = holder.findView(R.id.shimmer_layout) as ShimmerLayout?
        shimmerLayout?.startShimmerAnimation()
    }
}
