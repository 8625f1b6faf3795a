package app.anchor.home;

public final class BlockResultCallback implements f.s.n_2 {

    public final HomeFragment presenter;

    public BlockResultCallback(HomeFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void a(Object result) {
        // The result value is ignored. Any completion calls onBlockResult.
        presenter.onBlockResult();
    }
}
