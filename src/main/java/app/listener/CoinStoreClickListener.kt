package app.listener

import android.content.Intent
import android.view.View
import com.dralavia.app.purchase.DiamondsActivity
import com.dralavia.app.report.DataReportUtil

/**
 * 金币商店点击监听器。
 * 该类实现了 View.OnClickListener 接口，用于处理用户在某个视图上点击金币商店按钮的操作。
 * 当用户点击金币商店按钮时，该监听器会先上报点击事件，再创建一个从 MineFragment 所在的活动到 DiamondsActivity 的 Intent，
 * 并将一个名为 "source" 的字符串附加到该 Intent 中，其值为 "coin_store"，以便在 DiamondsActivity 中获取该值进行相关处理。
 * 然后打开 DiamondsActivity，使用户可以进入金币购买界面。
 * @param fragment 与监听器关联的 MineFragment 实例，用于在其所在的活动中打开金币商店界面。
 */
class CoinStoreClickListener(private val fragment: MineFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val TAG = MineFragment.DEFAULT_FLAG
        // The click is reported before navigation, so it is sent even if opening the store then
        // fails.
        DataReportUtil.reportMineDiamondClick()
        val context = fragment.activity
        val intent = Intent(context, DiamondsActivity::class.java)
        intent.putExtra("source", "coin_store")
        // fragment.activity is null once the fragment is detached, and the !! throws then.
        context!!.startActivity(intent)
    }
}
