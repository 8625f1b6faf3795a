/*
 * Delivers password data to an AccountInfoDialog. A successful response stores the payload in
 * dialog.pwdData and passes it to showPwdData. Unsuccessful responses and failures are ignored,
 * leaving the dialog as it was.
 */
package app.mine.dialog;

import com.library.common.http.BaseResponse;
import com.dralavia.app.entity.PwdData;

import app.network.BaseObserver;

public class PwdDataCallback extends BaseObserver<PwdData> {
    public final AccountInfoDialog dialog;

    public PwdDataCallback(AccountInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(BaseResponse<PwdData> pwdResponse) {
        if (pwdResponse.isSuccess()) {
            dialog.pwdData = pwdResponse.getData();
            dialog.showPwdData(dialog.pwdData);
        }
    }

    @Override
    public void onFailure(Throwable e) {
    }
}
