/*
 * Each emission logs the presenter's lifecycle state and then tells the view, if one is attached,
 * that its time is up; the emitted value is not used.
 */
package app.presenter.callback

import android.util.Log
import com.dralavia.app.presenter.ConstellationPresenter
import io.reactivex.functions.Consumer

class ConstellationStateConsumer(private val presenter: ConstellationPresenter) : Consumer<Long> {
    override fun accept(aLong: Long) {
        val lifecycle = presenter.lifecycleOwner()
        Log.i("ConstellationPresenter",
            "State=" + lifecycle?.currentState)
        presenter.lifecycleOwner()?.currentState
        presenter.view?.onTimeUp()
    }
}
