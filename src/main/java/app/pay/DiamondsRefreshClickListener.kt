/*
 * On click, hides the error layout when a binding exists, then reloads the diamonds data through
 * initData.
 */
package app.pay

import android.view.View
import com.dralavia.app.purchase.DiamondsActivity

class DiamondsRefreshClickListener(private val activity: DiamondsActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.binding?.let { it.errorLayout.visibility = View.GONE }
        activity.initData()
    }
}
