/*
 * Handles a tap on a message banner ad by opening the ad through Analytics with the adapter's
 * context, then logging a banner-click event.
 */
package app.chat.message2

import android.view.View
import app.bootstrap.Analytics
import com.dralavia.app.entity.AdsBean

class AdClickListener(
    val adapter: AdBannerAdapter,
    val ad: AdsBean?,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        Analytics.openAd(adapter.context, ad)
        Analytics.logEvent("ads_messge_banner_click&&点击消息banner广告")
    }
}
