package app.chat.message;

import com.library.common.structure.ListStatePresenter;

public final class ChatBlockListener implements f.s.n_2 {
    public final LikeVisitorFragment presenter;

    @Override
    public final void a(Object obj) {
        // The fragment's presenter must be a ListStatePresenter, or this cast throws
        // ClassCastException.
        ListStatePresenter listStatePresenter = (ListStatePresenter) this.presenter.presenter;
        listStatePresenter.reload();
    }

    public ChatBlockListener(LikeVisitorFragment fragment) {
        this.presenter = fragment;
    }
}
