/*
 * On each emission, passes the application, the key guide_show_free_match and true to s.O0, and
 * posts 1 to freeMatchLiveData only when that call returns true.
 */
package app.presenter.callback

import app.core.BaseApplication
import com.dralavia.app.presenter.MainPresenter
import f.z.s
import io.reactivex.functions.Consumer

class FreeMatchGuideConsumer(private val presenter: MainPresenter) : Consumer<Long> {
    override fun accept(aLong: Long) {
        if (s.O0(
                BaseApplication.instance,
                "guide_show_free_match",
                true
            )
        ) {
            presenter.freeMatchLiveData.value = 1
        }
    }
}
