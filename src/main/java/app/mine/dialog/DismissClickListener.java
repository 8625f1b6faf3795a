/*
 * Cancel-button handler for BlockTipDialog that only dismisses the dialog and never touches the
 * block state.
 */
package app.mine.dialog;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final BlockTipDialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.dismissDialog();
    }

    public DismissClickListener(BlockTipDialog dialog) {
        this.dialog = dialog;
    }
}
