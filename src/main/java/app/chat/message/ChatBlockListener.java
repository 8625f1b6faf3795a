/*
 * Observes a lifecycle value and, on any change, reloads the list through the fragment's
 * presenter; the emitted value is ignored.
 */
package app.chat.message;

import com.library.common.structure.ListStatePresenter;

public final class ChatBlockListener implements androidx.lifecycle.Observer {
    public final LikeVisitorFragment presenter;

    @Override
    public final void onChanged(Object obj) {
        // A presenter of another type throws ClassCastException here.
        ListStatePresenter listStatePresenter = (ListStatePresenter) this.presenter.presenter;
        listStatePresenter.loadData();
    }

    public ChatBlockListener(LikeVisitorFragment fragment) {
        this.presenter = fragment;
    }
}
