package app.pay

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dralavia.app.purchase.VipPurchageActivity

/** Single selection in the VIP product list: the tapped product becomes the chosen one. */
class ProductItemClickListener(private val activity: VipPurchageActivity) : BaseQuickAdapter.b_2 {
    override fun a(baseAdapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        activity.products.forEach { it.checked = false }
        activity.products[position].checked = true
        activity.selectedPosition = position
        activity.selectedProduct = activity.products[position]
        baseAdapter?.notifyDataSetChanged()
    }
}
