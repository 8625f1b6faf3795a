/*
 * Applies a block-status result to a BlacklistDialog. A non-null Block overwrites the dialog's
 * blacklisted flag, then the block button shows the remove or add label for the current flag.
 */
package app.user.blacklist;

import com.dralavia.app.entity.Block;
import com.dralavia.app.model.UserModel;
import com.videochat.zokapro.R;

public final class BlacklistStatusListener implements UserModel.BlockCallback {
    public final BlacklistDialog owner;

    public BlacklistStatusListener(BlacklistDialog blacklistDialog) {
        owner = blacklistDialog;
    }

    @Override
    public final void onResult(Block value) {
        BlacklistDialog createView = owner;

        // A null result keeps the earlier flag, but the label is still refreshed from it.
        if (value != null) {
            boolean blocked = value.block;
            createView.blacklisted = blocked;
        }
        int resId = createView.blacklisted ? R.string.remove_blacklist : R.string.add_to_blacklist;
        // addBlackView must already be bound, so this callback relies on bindViews having run.
        createView.addBlackView.setText(resId);
    }
}
