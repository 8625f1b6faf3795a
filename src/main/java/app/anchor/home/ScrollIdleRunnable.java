/*
 * Runnable that plays the fragment's visible shimmer only if the recycler view is idle, scroll
 * state 0, when it runs. Otherwise it does nothing.
 */
package app.anchor.home;

public final class ScrollIdleRunnable implements Runnable {

    public final AnchorListFragment holder;

    public ScrollIdleRunnable(AnchorListFragment holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        AnchorListFragment f = this.holder;
        if (f.binding.recyclerView.getScrollState() == 0) {
            f.playVisibleShimmer();
        }
    }
}
