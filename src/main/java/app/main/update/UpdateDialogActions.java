/*
 * Dialog listener that carries only the UpdateManager, so UpdateDialog's buttons can reach its
 * activity and its dialog.
 */
package app.main.update;

import com.dralavia.app.entity.UPInfo;

public class UpdateDialogActions implements UpdateDialog.UpdateDialogListener {
    public final UpdateManager manager;

    public UpdateDialogActions(UpdateManager updateManager, UPInfo info) {
        this.manager = updateManager;
    }
}
