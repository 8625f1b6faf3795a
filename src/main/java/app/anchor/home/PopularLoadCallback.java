package app.anchor.home;

import com.dralavia.app.presenter.PopularPresenter;

public final class PopularLoadCallback implements f.s.n_2 {

    public final AnchorListFragment holder;

    public PopularLoadCallback(AnchorListFragment holder) {
        this.holder = holder;
    }

    @Override
    public final void a(Object result) {
        // The result is ignored. presenter must be a PopularPresenter or the cast throws
        // ClassCastException.
        AnchorListFragment f = this.holder;
        ((PopularPresenter) f.presenter).loadAnchors(1, f.countryCode);
    }
}
