/*
 * Click handler that hides the fragment's country list with GONE whatever its current state.
 * CountrySelectClickListener toggles it instead.
 */
package app.anchor.home;

import android.view.View;

public final class HideCountryListClickListener implements View.OnClickListener {

    public final HomeFragment fragment;

    public HideCountryListClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.binding.countryList.setVisibility(View.GONE);
    }
}
