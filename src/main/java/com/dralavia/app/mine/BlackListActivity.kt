/*
 * Shows a paged list of blocked users with pull-to-refresh and load-more. Each page is requested
 * through the presenter's userModel.loadAnchorList, using the presenter's page field. A refresh
 * resets page to 1 and uses one callback type, while a load-more raises page and uses a merge
 * callback. The list data comes back through the presenter's blackListData, which initData
 * observes. Each view access goes through the nullable binding, so it does nothing until
 * initViewBinding has built it.
 */
package com.dralavia.app.mine

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.library.common.structure.BaseUIPresenter
import com.library.common.view.RecyclerViewAtViewPager2
import com.dralavia.app.comm.BaseActivity
import com.dralavia.app.presenter.BlackListPresenter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.videochat.zokapro.R
import app.presenter.callback.BlackListMergeCallback
import app.presenter.callback.BlackListLoadCallback as BlackListRefreshCallback
import app.ui.binding.RefreshListBinding
import app.listener.BlackListLoadCallback
import app.profile.album.BlacklistAdapter
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class BlackListActivity : BaseActivity(), OnRefreshLoadMoreListener {
  /**
   * Stays null when initViewBinding gets a null view, and every later access uses ?., so the
   * screen then silently skips its view setup.
   */
  var binding: RefreshListBinding? = null
  var adapter: BlacklistAdapter? = null

  override fun getLayoutId(): Int {
    return R.layout.activity_blacklist
  }

  override fun createPresenter(): BaseUIPresenter<*> {
    // ViewModelProvider ties the presenter to this activity's ViewModel store. Later lookups
    // therefore get the same instance, not a new one.
    presenter = ViewModelProvider(this).get(
      BlackListPresenter::class.java
    )
    return presenter as BlackListPresenter
  }

  override fun initData() {
    // The adapter gets the same presenter instance that the page requests below go through.
    adapter = BlacklistAdapter(this, presenter as BlackListPresenter?)
    binding?.recyclerView?.adapter = adapter
    val blackListPresenter = presenter as BlackListPresenter?
    if (blackListPresenter != null) {
      blackListPresenter.page = 1
      blackListPresenter.userModel.loadAnchorList(blackListPresenter.page, BlackListRefreshCallback(blackListPresenter))
    }
    val blackListPresenterNew = presenter as BlackListPresenter?
    val data = blackListPresenterNew?.blackListData
    // The observer is registered with this activity as its lifecycle owner, and it receives the
    // activity itself.
    data?.observe(this, BlackListLoadCallback(this))
  }

  override fun initView(savedInstanceState: Bundle?) {
    toolbarTitle.setText(R.string.blacklist)
    toolbarBackImage.setImageResource(R.drawable.icon_back_black)
    binding?.refreshLayout?.setOnRefreshLoadMoreListener(this)
    val layoutManager = LinearLayoutManager(this)
    binding?.recyclerView?.setLayoutManager(layoutManager)
  }

  override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
    val blackListPresenter = presenter as BlackListPresenter?
    if (blackListPresenter != null) {
      blackListPresenter.page = 1
      blackListPresenter.userModel.loadAnchorList(blackListPresenter.page, BlackListRefreshCallback(blackListPresenter))
    }
  }

  override fun onLoadMore(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
    presenter?.let {
      val blackListPresenter = presenter as BlackListPresenter
      // Each load-more asks for the next page. For example, two load-mores after a refresh request
      // page 3. Nothing here lowers page again if that request fails.
      blackListPresenter.page = blackListPresenter.page + 1
      blackListPresenter.userModel.loadAnchorList(blackListPresenter.page, BlackListMergeCallback(blackListPresenter)
      )
    }
  }

  override fun initViewBinding(view: View?) {
    if (view != null) {
      val recyclerView = view.findViewById<RecyclerViewAtViewPager2>(R.id.recyclerView)
      if (recyclerView != null) {
        val refreshLayout = view.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        if (refreshLayout != null) {
          // The root view must be a LinearLayout. Any other type fails this cast.
          binding = RefreshListBinding(view as LinearLayout, recyclerView, refreshLayout)
          return
        }
        val from1 = R.id.refreshLayout
        val name1 = view.resources.getResourceName(from1)
        // A missing refreshLayout or recyclerView throws with the resource name, so a layout
        // mismatch shows up as soon as the view is bound.
        throw NullPointerException("Missing required view with ID: $name1")
      } else {
        val from = R.id.recyclerView
        val name = view.resources.getResourceName(from)
        throw NullPointerException("Missing required view with ID: $name")
      }
    } else {
      binding = null
    }
  }

  companion object {
    const val INITIAL_PAGE = 0
  }
}
