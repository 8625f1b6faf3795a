/*
 * Reacts to ad data by showing or hiding the message-list banner slot and handing its ads to the
 * fragment's banner adapter. The wrapper layout is hidden on every update and shown again only
 * when at least one banner ad exists, so a null or empty list leaves both views gone.
 */
package app.chat.message

import android.view.View
import app.bootstrap.Analytics
import com.dralavia.app.entity.AdsBean
import com.dralavia.app.entity.AdsData

class AdsObserver(val fragment: ConversationFragment) : androidx.lifecycle.Observer<Any?> {
    override fun onChanged(value: Any?) {
        // The nullable cast lets a null emission act like an empty ad list; any other type throws
        // ClassCastException.
        val adsData: AdsData? = value as AdsData? //广告数据
        fragment.binding?.layoutB?.visibility = View.GONE //默认关闭banner广告位
        val msgBannerAds: List<AdsBean>? = adsData?.msgBannerAds
        if (msgBannerAds == null || msgBannerAds.isEmpty()) {
            fragment.binding?.banner?.visibility = View.GONE
        } else {
            Analytics.logEvent("ad_show_message_banner&&\u6d88\u606fbanner\u5e7f\u544a")
            fragment.binding?.layoutB?.visibility = View.VISIBLE
            fragment.binding?.banner?.visibility = View.VISIBLE
            val bannerAdapter = fragment.bannerAdapter
            bannerAdapter?.let {
                if (!msgBannerAds.isEmpty()) {
                    it.setDatas(msgBannerAds)
                    // Rebinds every position from 0 to itemCount - 1 after the data is replaced.
                    it.notifyItemRangeChanged(0, it.itemCount)
                }
            }
        }
    }
}
