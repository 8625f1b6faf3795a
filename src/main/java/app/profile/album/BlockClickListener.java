/*
 * Remove-button handler for a blacklist row. It first removes the row at its captured position
 * from the adapter. Then, if the adapter has a presenter, it toggles the block for the anchor's
 * id.
 */
package app.profile.album;

import android.view.View;

import com.dralavia.app.entity.AnchorBean;
import com.dralavia.app.presenter.BlackListPresenter;

public final class BlockClickListener implements View.OnClickListener {
    public final BlacklistAdapter adapter;
    public final int position;
    public final AnchorBean anchor;

    @Override
    public final void onClick(View view) {
        BlacklistAdapter adapter = this.adapter;
        int position = this.position;
        AnchorBean anchor = this.anchor;
        adapter.remove(position);
        BlackListPresenter presenter = adapter.presenter;
        if (presenter != null) {
            // Concatenation with the empty string turns the id into its decimal string form.
            presenter.toggleBlock("" + anchor.getId());
        }
    }

    public BlockClickListener(BlacklistAdapter adapter, int position, AnchorBean anchor) {
        this.adapter = adapter;
        this.position = position;
        this.anchor = anchor;
    }
}
