/*
 * Single-method callback through which a failure is reported as text.
 */
package app.ui.callback

interface ErrorCallback {
    fun onError(error: String)
}
