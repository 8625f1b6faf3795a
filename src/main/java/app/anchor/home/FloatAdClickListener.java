/*
 * When the floating ad is clicked, opens the fragment's adBean through Analytics.openAd with the
 * fragment's context, then logs a click event.
 */
package app.anchor.home;

import android.view.View;

import app.bootstrap.Analytics;

public final class FloatAdClickListener implements View.OnClickListener {

    public final HomeFragment fragment;

    public FloatAdClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Analytics.openAd(fragment.getContext(), fragment.adBean);
        Analytics.logEvent("ads_float_click&&点击悬浮广告");
    }
}
