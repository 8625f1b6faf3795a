/*
 * Shows a paged, pull-to-refresh list of like and visitor entries, loaded through a
 * ListStatePresenter. The fragment is the presenter's PagedSource: getRequest builds the call for
 * the current page, and the presenter calls back into setData, resume or finish. Refresh sets page
 * back to 1 and load-more increases it before each load, so setData can tell a first page from a
 * later one. The bound views and adapter are lateinit and must be set in initViewBinding and
 * initView before any of these callbacks run.
 */
package app.chat.message

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bootstrap.Analytics
import app.callback.BaseFragment
import app.callback.StateContract
import app.chat.message2.LikeListAdapter
import app.network.ApiClient
import app.network.RequestBodyBuilder
import app.net.api.AppApi
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.ui.binding.MultipleViewBinding
import com.library.common.http.BaseResponse
import com.library.common.structure.BaseUIPresenter
import com.library.common.structure.ListStatePresenter
import com.dralavia.app.blockUserData
import com.dralavia.app.entity.LikeVisitorData
import com.videochat.zokapro.R
import io.reactivex.Observable

class LikeVisitorFragment : BaseFragment(), OnRefreshLoadMoreListener, ListStatePresenter.PagedSource<LikeVisitorData>,
    StateContract<Any> {
    /**
     * Filled by initViewBinding; any access before that throws.
     */
    lateinit var binding: MultipleViewBinding
    lateinit var adapter: LikeListAdapter
    override fun getLayoutId(): Int {
        return R.layout.public_refresh_recyclerview
    }

    /**
     * Stops both the refresh and the load-more spinners, whichever one is running.
     */
    override fun reset() {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }

    override fun createPresenter(): BaseUIPresenter<*>? {
        return ViewModelProvider(this).get(ListStatePresenter::class.java)
    }

    /**
     * MultipleViewBinding.bind looks up the views and throws if a required one is missing.
     */
    override fun initViewBinding(rootView: View) {
        binding = MultipleViewBinding.bind(rootView)
    }

    override fun initData() {
        val presenter = presenter as ListStatePresenter<LikeVisitorData>?
        presenter!!.request = this
        presenter.loadData()
        blockUserData.observe(viewLifecycleOwner, ChatBlockListener(this))
    }

    override fun initView(savedInstanceState: Bundle?) {
        Analytics.trackPage("im_like_page&&like页")
        // Pull-down and pull-up are routed to onRefresh and onLoadMore below.
        binding.refreshLayout.setOnRefreshLoadMoreListener(this)
        val llm: RecyclerView.LayoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = llm
        adapter = LikeListAdapter(context)
        binding.recyclerView.adapter = adapter
        // Tapping the empty or error view starts a refresh, which reloads from page 1.
        binding.multipleView.setListener { binding.refreshLayout.autoRefresh() }
    }

    /**
     * The page number sent with the next request: 1 for a refresh, incremented for each load-more.
     */
    var page = 1

    /**
     * Refreshes on every resume, so coming back to this screen reloads from page 1.
     */
    override fun onResume() {
        super.onResume()
        binding.refreshLayout.autoRefresh()
    }

    /**
     * The no-data state: multipleView is shown with the empty text and icon.
     */
    override fun resume() {
        binding.multipleView.setNoticeText(R.string.text_no_data)
        binding.multipleView.setImageViewResource(R.drawable.icon_no_content)
        binding.multipleView.setEmpty(true)
        binding.multipleView.visibility = View.VISIBLE
    }

    /**
     * The error state: the same view shows the refresh-error text and network icon, with
     * setEmpty(false).
     */
    override fun finish() {
        binding.multipleView.setNoticeText(R.string.refresh_error)
        binding.multipleView.setImageViewResource(R.drawable.icon_net_error)
        binding.multipleView.setEmpty(false)
        binding.multipleView.visibility = View.VISIBLE
    }

    /**
     * For page 1 the list is replaced; for later pages items are appended. For example, after two
     * load-mores, page is 3 and the new rows are added below the existing ones. A null result
     * changes nothing.
     */
    override fun setData(obj: Any?) {
        val callResult = obj as LikeVisitorData?
        if (null != callResult) {
            val userList = callResult.likelist
            // A detached fragment drops the result, so late replies don't touch the list.
            if (isDetached) {
                return
            }
            if (page == 1) {
                adapter.clear()
                // multipleView is hidden only when page 1 has rows, so an empty first page leaves
                // the empty-state view as it was.
                if (userList != null && userList.size > 0) {
                    adapter.addAll(userList)
                    binding.multipleView.visibility = View.GONE
                }
            } else {
                if (userList != null && userList.size > 0) {
                    adapter.addAll(userList)
                }
            }
        }
    }

    /**
     * page must be set before loadData, because getRequest reads it when the presenter builds the
     * call.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        (presenter as ListStatePresenter<*>?)!!.loadData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        (presenter as ListStatePresenter<*>?)!!.loadData()
    }

    /**
     * The presenter can read how many rows the adapter holds.
     */
    override fun getCount(): Int = adapter.itemCount
    /**
     * Each call builds a new request body carrying the current page and creates the shared client
     * if there is none yet.
     */
    override fun getRequest(): Observable<BaseResponse<LikeVisitorData>>? {
            val params = RequestBodyBuilder()
            params.put("page", page)
            if (ApiClient.getInstance() == null) {
                ApiClient.setInstance(ApiClient())
            }
            return ApiClient.getInstance()!!
                .retrofit.create(AppApi::class.java).listLikeVisitors(params.toRequestBody())
        }
}
