/*
 * Callback reporting a status change: the previous status plus four integers.
 */
package app.ui.callback

interface StatusCallback {
    fun onStatusChanged(previous: String, first: Int, second: Int, third: Int, total: Int)
}
