/*
 * Close-button handler for NewUserPackDialog. It dismisses the dialog and, only when the dialog's
 * source is "video_init", posts an IntBox(9004) on the default EventBus.
 */
package app.pay.dialog;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

import app.ui.common.IntBox;

public class NewUserPackCloseListener implements View.OnClickListener {

    public final NewUserPackDialog dialog;

    public NewUserPackCloseListener(NewUserPackDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissSafely();
        // Calling equals on the constant keeps a null source from throwing.
        if("video_init".equals(dialog.source)) {
            EventBus.getDefault().post(new IntBox(9004));
        }
    }
}
