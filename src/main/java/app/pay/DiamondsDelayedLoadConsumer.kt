/*
 * Each emitted Long is ignored; every emission asks CallCoinsManager to load the typed products,
 * with results sent to a DiamondsViewCallback for this activity.
 */
package app.pay

import app.call.CallCoinsManager
import com.dralavia.app.purchase.DiamondsActivity
import io.reactivex.functions.Consumer

class DiamondsDelayedLoadConsumer(private val activity: DiamondsActivity) : Consumer<Long> {
    override fun accept(aLong: Long) {
        CallCoinsManager.getInstance().loadTypedProduct(DiamondsViewCallback(activity))
    }
}
