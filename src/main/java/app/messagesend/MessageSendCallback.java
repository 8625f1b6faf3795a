/*
 * Handles a send result without notifying anyone. A failed call logs and toasts the throwable
 * message, an unsuccessful response logs its code and toasts its error message, and a successful
 * response only logs.
 */
package app.messagesend;

import android.util.Log;
import android.widget.Toast;

import com.library.common.http.BaseResponse;

import app.network.BaseObserver;
import app.core.toast.ToastUtils;

public class MessageSendCallback extends BaseObserver {

    @Override
    public void onFailure(Throwable t) {
        Log.i("avery", "MessageSendUtil==>" + t.getMessage());
        ToastUtils.getInstance().showTextWithDuration(t.getMessage(), Toast.LENGTH_SHORT);
    }

    @Override
    public void onSuccess(BaseResponse value) {
        Log.i("avery", "MessageSendUtil==>" + value.getErrorCode());
        if (!value.isSuccess()) {
            ToastUtils.getInstance().showTextWithDuration(value.getErrorMsg(), Toast.LENGTH_SHORT);
        }
    }
}
