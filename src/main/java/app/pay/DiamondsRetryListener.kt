/*
 * On a MultipleView retry, does the same as the refresh click: hides the error layout if bound,
 * then calls initData again.
 */
package app.pay

import android.view.View
import com.library.common.view.MultipleView
import com.dralavia.app.purchase.DiamondsActivity

class DiamondsRetryListener(private val activity: DiamondsActivity) : MultipleView.OnRetryListener {
    override fun onRetry() {
        activity.binding?.let { it.errorLayout.visibility = View.GONE }
        activity.initData()
    }
}
