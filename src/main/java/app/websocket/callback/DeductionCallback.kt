/*
 * Callback pair for deduction data being loaded or cleared; either may receive null.
 */
package app.websocket.callback

import com.dralavia.app.entity.DeductionData

interface DeductionCallback {
    fun onDeductionLoaded(deductionData: DeductionData?)
    fun onDeductionCleared(deductionData: DeductionData?)
}
