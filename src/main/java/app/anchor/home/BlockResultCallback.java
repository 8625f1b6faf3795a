/*
 * Forwards every change of the observed value to HomeFragment.onBlockResult and ignores the value
 * itself.
 */
package app.anchor.home;

public final class BlockResultCallback implements androidx.lifecycle.Observer {

    public final HomeFragment presenter;

    public BlockResultCallback(HomeFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onChanged(Object result) {
        presenter.onBlockResult();
    }
}
