/*
 * Click handler that logs a country-select event and then toggles the fragment's country list
 * between visible and gone.
 */
package app.anchor.home;

import android.view.View;

import app.bootstrap.Analytics;

public final class CountrySelectClickListener implements View.OnClickListener {

    public final HomeFragment fragment;

    public CountrySelectClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        HomeFragment f = this.fragment;
        Analytics.logEvent("btn_select_country&&选择国家");
        // The event is logged even when the anchor list is empty. In that case the country list
        // keeps its current visibility.
        if (f.anchorAdapter.getItemCount() == 0) {
            return;
        }
        if (f.binding.countryList.getVisibility() == View.VISIBLE) {
            f.binding.countryList.setVisibility(View.GONE);
        } else {
            f.binding.countryList.setVisibility(View.VISIBLE);
        }
    }
}
