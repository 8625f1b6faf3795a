/*
 * Confirm-button handler for BlockTipDialog: asks the dialog's presenter to toggle the block for
 * the dialog's userId, then dismisses the dialog.
 */
package app.mine.dialog;

import android.view.View;

public final class BlockConfirmClickListener implements View.OnClickListener {
    public final BlockTipDialog dialog;

    @Override
    public final void onClick(View view) {
        BlockTipDialog dialog = this.dialog;
        dialog.presenter.toggleBlock(dialog.userId);
        dialog.dismissDialog();
    }

    public BlockConfirmClickListener(BlockTipDialog dialog) {
        this.dialog = dialog;
    }
}
