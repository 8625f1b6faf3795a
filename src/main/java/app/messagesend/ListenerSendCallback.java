/*
 * Passes a send result on to a ChatEventListener after logging and toasting problems. A network
 * failure gives onPeerChanged(null), an unsuccessful response gives onPeerChanged with its error
 * code, and success gives onCleared.
 */
package app.messagesend;

import android.util.Log;
import android.widget.Toast;

import com.library.common.http.BaseResponse;

import app.rtc.event.ChatEventListener;
import app.network.BaseObserver;
import app.core.toast.ToastUtils;

public class ListenerSendCallback extends BaseObserver {

    public final ChatEventListener listener;

    public ListenerSendCallback(ChatEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(Throwable t) {
        Log.i("avery", "MessageSendUtil==>" + t.getMessage());
        ToastUtils.getInstance().showTextWithDuration(t.getMessage(), Toast.LENGTH_SHORT);
        // With a null listener, failures end after the log and toast, and a successful response
        // only logs.
        if (listener == null)
            return;
        listener.onPeerChanged(null);
    }

    @Override
    public void onSuccess(BaseResponse value) {
        Log.i("avery", "MessageSendUtil==>" + value.getErrorCode());
        if (!value.isSuccess()) {
            ToastUtils.getInstance().showTextWithDuration(value.getErrorMsg(), Toast.LENGTH_SHORT);
            if (listener == null)
                return;
            // Passing the error code lets the listener tell a rejected send from a network
            // failure, which passes null.
            listener.onPeerChanged(value.getErrorCode());
            return;
        }
        if (listener == null)
            return;
        listener.onCleared();
    }
}
