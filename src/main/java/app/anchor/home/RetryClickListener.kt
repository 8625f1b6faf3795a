/*
 * On retry, hides the notice view when a binding exists and reloads the fragment's current
 * country.
 */
package app.anchor.home

import android.view.View
import com.library.common.view.MultipleView

class RetryClickListener(val fragment: DiscoverFragment) : MultipleView.OnRetryListener {
    override fun onRetry() {
        val binding = fragment.binding
        if (binding != null) binding.multipleView.visibility = View.GONE
        fragment.refreshByCountry(fragment.countryCode)
    }
}
