/*
 * Reacts to the result of a request whose observer is bound to a CancelAccountDialog. A successful
 * response calls the logout helper with the dialog's context and closes the dialog. An
 * unsuccessful response or a failure shows the net_error toast and leaves the dialog open.
 */
package app.mine.dialog;

import com.library.common.http.BaseResponse;
import com.dralavia.app.AccountHandleUtilsKt;
import com.videochat.zokapro.R;

import app.core.toast.ToastUtils;
import app.network.BaseObserver;

public class BlockCallback  extends BaseObserver {
    public final CancelAccountDialog dialog;

    public BlockCallback(CancelAccountDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        if (baseResponse.isSuccess()) {
            AccountHandleUtilsKt.logout(dialog.getContext());
            dialog.dismissDialog();
        } else {
            dialog.getContext();
            ToastUtils.getInstance().showText(R.string.net_error);
        }
    }

    @Override
    public void onFailure(Throwable error) {
        dialog.getContext();
        ToastUtils.getInstance().showText(R.string.net_error);
    }
}
