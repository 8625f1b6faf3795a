/*
 * On every change of the observed value, asks the fragment's presenter, cast to PopularPresenter,
 * to load anchors with 1 and the fragment's countryCode.
 */
package app.anchor.home;

import com.dralavia.app.presenter.PopularPresenter;

public final class PopularLoadCallback implements androidx.lifecycle.Observer {

    public final AnchorListFragment holder;

    public PopularLoadCallback(AnchorListFragment holder) {
        this.holder = holder;
    }

    @Override
    public final void onChanged(Object result) {
        AnchorListFragment f = this.holder;
        ((PopularPresenter) f.presenter).loadAnchors(1, f.countryCode);
    }
}
