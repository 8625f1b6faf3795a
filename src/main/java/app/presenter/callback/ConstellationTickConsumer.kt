/*
 * Each Long emission, whose value is ignored, calls refreshWaitGirls on the presenter.
 */
package app.presenter.callback

import com.dralavia.app.presenter.ConstellationPresenter
import io.reactivex.functions.Consumer

class ConstellationTickConsumer(private val presenter: ConstellationPresenter) : Consumer<Long> {
    override fun accept(aLong: Long) {
        presenter.refreshWaitGirls()
    }
}
