/*
 * Shows call records one page at a time, with pull-to-refresh and load-more, and swaps to a notice
 * view for errors or empty results. initViewBinding builds the binding, and initView wires the
 * listener, adapter and notice tap. initData starts an automatic refresh, which reaches onRefresh
 * and then loadCallRecords. The shared page field decides both which page is requested and how the
 * answer is applied. Page 1 replaces the list, while later pages are appended. A failed later page
 * lowers page again so it is requested once more.
 */
package com.dralavia.app.mine

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.library.common.http.BaseResponse
import com.library.common.view.MultipleView
import com.library.common.view.RecyclerViewAtViewPager2
import com.dralavia.app.comm.BaseActivity
import com.dralavia.app.entity.CallRecord
import com.dralavia.app.entity.CallRecordData
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.videochat.zokapro.R
import app.ui.binding.MultipleListBinding
import app.net.api.AppApiService
import app.profile.album.CallRecordAdapter
import app.core.BaseApplication
import app.network.ApiClient
import app.network.BaseObserver
import app.network.RequestBodyBuilder
import app.core.rx.MainThreadTransformer
import app.core.rx.ThreadPools
import app.core.toast.ToastUtils
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

open class CallLogsActivity : BaseActivity(), OnRefreshLoadMoreListener {
  /**
   * Because these are lateinit, touching them before initViewBinding has run throws
   * UninitializedPropertyAccessException.
   */
  lateinit var binding: MultipleListBinding
  lateinit var adapter: CallRecordAdapter
  /**
   * onRefresh sets this to 1 and onLoadMore raises it. A failed or empty-data answer for a later
   * page undoes the raise.
   */
  var page: Int = 1

  /**
   * Only 100 gives the network-error notice with the retry text hidden. Any other value, such as
   * the 101 sent for an empty first page, gives the no-data notice with the retry text shown.
   */
  fun showNotice(state: Int) {
    if (state == 100) {
      binding.multipleView.setNoticeText(R.string.refresh_error)
      binding.multipleView.setImageViewResource(R.drawable.icon_net_error)
      binding.multipleView.showRetryText(false)
    } else {
      binding.multipleView.setNoticeText(R.string.text_no_data)
      binding.multipleView.setImageViewResource(R.drawable.icon_no_content)
      binding.multipleView.showRetryText(true)
    }
    binding.multipleView.setVisibility(View.VISIBLE)
  }

  override fun getLayoutId(): Int {
    return R.layout.activity_call_logs
  }

  override fun initData() {
    // Through the listener set in initView, the automatic refresh leads to onRefresh, so the first
    // load always starts at page 1.
    binding.refreshLayout.autoRefresh()
  }

  override fun initView(bundle: Bundle?) {
    toolbarTitle.setText(R.string.mine_call_log)
    toolbarBackImage.setImageResource(R.drawable.icon_back_black)
    binding.refreshLayout.setOnRefreshLoadMoreListener(this)
    val layoutManager = LinearLayoutManager(this)
    binding.recyclerView.setLayoutManager(layoutManager)
    adapter = CallRecordAdapter(this)
    binding.recyclerView.setAdapter(adapter)
    // Tapping the notice starts a fresh page-1 load and hides the notice while it runs.
    binding.multipleView.setOnClickListener { view ->
      binding.refreshLayout.autoRefresh()
      binding.multipleView.setVisibility(View.GONE)
    }
  }

  override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
    page = 1
    loadCallRecords()
  }

  fun loadCallRecords() {
    val builder = RequestBodyBuilder()
    builder.put("page", page)
    // Creates the shared client on first use. The !! on retrofit throws if the client has none.
    if (ApiClient.instance == null) {
      ApiClient.instance = ApiClient()
    }
    val client = ApiClient.instance!!
    val retrofit = client.retrofit!!
    val observable = retrofit.create(AppApiService::class.java).getProfit(builder.toRequestBody())
    val executor = ThreadPools.backgroundExecutor
    // Results are moved to the main thread and tied to this activity's lifecycle before they reach
    // the callbacks, which touch views.
    observable.compose(MainThreadTransformer()).compose(bindToLifecycle()).subscribe(object : BaseObserver<CallRecordData>() {
      override fun onSuccess(callRecordDataBaseResponse: BaseResponse<CallRecordData>) {
        val recordData = callRecordDataBaseResponse.data
        // Null data (an error answer) leaves the list as it is and ends the refresh or load-more; a
        // failed later page is asked for again, as in onFailure.
        if (recordData == null) {
          if (page == 1) {
            binding.refreshLayout.finishRefresh()
          } else {
            binding.refreshLayout.finishLoadMore()
            page--
          }
        } else {
          val records: List<CallRecord>? = recordData.records
          // The first page replaces the list. An empty or null record list clears it and shows
          // notice 101 instead.
          if (page == 1) {
            if (records != null && records.size > 0) {
              adapter.clear()
              adapter.addAll(records)
            } else {
              adapter.clear()
              showNotice(101)
            }
            binding.refreshLayout.finishRefresh()
          } else if (records != null && records.size > 0) {
            binding.refreshLayout.finishLoadMore()
            adapter.addAll(records)
          } else {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
          }
        }
      }

      override fun onFailure(e: Throwable) {
        // A failure on page 1 clears the list and shows notice 100. On later pages, already loaded
        // items stay, and the next load-more asks for the failed page again.
        if (page == 1) {
          binding.refreshLayout.finishRefresh()
          adapter.clear()
          showNotice(100)
        } else {
          binding.refreshLayout.finishLoadMore()
          page--
        }
        val application = BaseApplication.instance
        // The toast appears on every failure, on the first page and on later ones.
        ToastUtils.getInstance().showText(R.string.net_error)
      }
    })
  }

  override fun initViewBinding(view: View?) {
    // A null view fails at !!. The views are checked in the order multipleView, recyclerView,
    // refreshLayout, and the first missing one throws with its resource name.
    val multipleView = view!!.findViewById<MultipleView>(R.id.multipleView)
    if (multipleView != null) {
      val recyclerView = view.findViewById<RecyclerViewAtViewPager2>(R.id.recyclerView)
      if (recyclerView != null) {
        val refreshLayout = view.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        if (refreshLayout != null) {
          binding = MultipleListBinding(view as LinearLayout, multipleView, recyclerView, refreshLayout)
          return
        }
        val from2 = R.id.refreshLayout
        val name2 = view.resources.getResourceName(from2)
        throw NullPointerException("Missing required view with ID: $name2")
      } else {
        val from1 = R.id.recyclerView
        val name1 = view.resources.getResourceName(from1)
        throw NullPointerException("Missing required view with ID: $name1")
      }
    } else {
      val from = R.id.multipleView
      val name = view.resources.getResourceName(from)
      throw NullPointerException("Missing required view with ID: $name")
    }
  }

  override fun onLoadMore(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
    // For example, page 2 becomes 3 here. If that request fails, page drops back to 2, so the next
    // load-more asks for 3 again.
    ++page
    loadCallRecords()
  }

  companion object {
    const val INITIAL_PAGE = 0
  }
}
