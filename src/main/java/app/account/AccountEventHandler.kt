/*
 * Routes account event codes to the main screen: codes 5201 and 5202 trigger its token-error
 * handling, 5203 its device-offline handling, and any other code is ignored.
 */
package app.account

import androidx.lifecycle.Observer
import com.dralavia.app.deviceOffline
import com.dralavia.app.main.MainActivity
import com.dralavia.app.tokenError

class AccountEventHandler(val mainActivity: MainActivity) : Observer<Any?> {
    override fun onChanged(obj: Any?) {
        // The incoming value must be a non-null EventData, or this cast throws before any code is
        // checked.
        val eventData = obj as EventData
        when (eventData.code) {
            5201, 5202 -> {
                mainActivity.tokenError()
            }
            5203 -> {
                mainActivity.deviceOffline()
            }
            else -> {
            }
        }
    }
}
