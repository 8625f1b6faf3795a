/*
 * Holds the HomeFragment for AnchorListAdapter2's country selection callback and declares no
 * methods of its own.
 */
package app.anchor.home;

import app.discover.ui.AnchorListAdapter2;

public final class CountryPresenterCallback implements AnchorListAdapter2.CountrySelectListener {

    public final HomeFragment fragment;

    public CountryPresenterCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
