/*
 * Casts each observed value to a nullable list, so a non-list value throws ClassCastException
 * before the adapter or layout is touched. The adapter and layout calls are null-safe, so they are
 * skipped when the adapter, binding or layout is missing.
 */
package app.listener

import com.dralavia.app.mine.BlackListActivity

/**
 * 黑名单加载回调处理类。
 * 收到的黑名单数据不为空时，清除适配器中的现有数据并加入新的黑名单数据；
 * 之后无论数据如何，都会通知刷新布局结束当前的刷新和加载状态。
 * @param activity 与回调关联的 BlackListActivity 实例，用于执行黑名单数据显示的相关操作。
 */
class BlackListLoadCallback(private val activity: BlackListActivity) : androidx.lifecycle.Observer<Any?> {
    override fun onChanged(result: Any?) {
        val page = BlackListActivity.INITIAL_PAGE
        val blackData = result as List<*>?
        // 黑名单数据不为空时，用新数据替换适配器中的数据
        if (blackData != null && blackData.isNotEmpty()) {
            activity.adapter?.clear()
            activity.adapter?.addAll(blackData)
        }
        activity.binding?.refreshLayout?.finishLoadMore()
        activity.binding?.refreshLayout?.finishRefresh()
    }
}
