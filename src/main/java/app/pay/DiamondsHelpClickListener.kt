/*
 * Each click opens a new LeavePayDialog over the diamonds activity, passing null as the second
 * argument.
 */
package app.pay

import android.view.View
import app.pay.dialog.LeavePayDialog
import com.dralavia.app.purchase.DiamondsActivity

class DiamondsHelpClickListener(private val activity: DiamondsActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        LeavePayDialog().showDialog(activity, null)
    }
}
