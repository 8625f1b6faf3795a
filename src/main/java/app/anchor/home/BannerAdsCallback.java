/*
 * Reacts to a new ads value by handing the home banner ads to the list adapter, or clearing them,
 * and setting the span lookup's headerPosition to match. It then redraws every item so that rows
 * and span sizes follow the change.
 */
package app.anchor.home;

import com.dralavia.app.entity.AdsData;

import app.bootstrap.Analytics;

public final class BannerAdsCallback implements androidx.lifecycle.Observer {

    public final AnchorListFragment holder;

    public BannerAdsCallback(AnchorListFragment holder) {
        this.holder = holder;
    }

    @Override
    public final void onChanged(Object result) {
        AdsData adsData = (AdsData) result;
        AnchorListFragment f = this.holder;
        // A null AdsData, a null banner list and an empty banner list all count as no banner,
        // which leads to headerPosition -1.
        boolean homeBannerAds = (adsData != null && adsData.getHomeBannerAds() != null
                && adsData.getHomeBannerAds().size() > 0);
        if (homeBannerAds) {
            f.spanSizeLookup.headerPosition = 2;
            f.adapter.setAds(adsData.getHomeBannerAds());
            Analytics.logEvent("ad_show_home_banner&&主页banner广告");
        } else {
            f.spanSizeLookup.headerPosition = -1;
            f.adapter.setAds(null);
        }
        f.adapter.notifyItemRangeChanged(0, f.adapter.getItemCount());
    }
}
