/*
 * Handles the update check response. When the server reports a version newer than the installed
 * one, it creates an UpdateDialog, links its buttons to the manager through UpdateDialogActions,
 * and shows it on the manager's activity with the version info as the "info" argument. A failed
 * request, a missing or empty version, or a version that is not newer shows nothing.
 */
package app.main.update;

import android.os.Bundle;
import android.text.TextUtils;

import com.library.common.http.BaseResponse;
import com.dralavia.app.entity.UPInfo;

import app.network.BaseObserver;
import app.pay.PaytmUtils;

import f.z.s;

public class UpdateCheckCallback extends BaseObserver<UPInfo> {

    public final UpdateManager manager;

    @Override
    public void onSuccess(BaseResponse<UPInfo> response) {
        if (response != null && response.isSuccess()) {
            UpdateManager manager = this.manager;
            UPInfo data = response.getData();
            // Show the dialog only when the server version is newer than the installed one
            if (manager.activity != null && data != null && !TextUtils.isEmpty(data.getVersion())
                    && PaytmUtils.compareVersion(s.K0(), data.getVersion()) < 0 && manager.activity != null) {
                (manager.dialog = new UpdateDialog()).listener = new UpdateDialogActions(manager, data);
                Bundle bundle = new Bundle();
                // UpdateDialog reads this key back in parseArguments to fill its tip text.
                bundle.putParcelable("info", data);
                manager.dialog.showDialog(manager.activity, bundle);
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {

    }

    public UpdateCheckCallback(UpdateManager updateManager) {
        this.manager = updateManager;
    }
}
