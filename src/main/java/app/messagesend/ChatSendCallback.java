/*
 * Reports the outcome of sending a chat message. Failures and unsuccessful responses are logged
 * and toasted, and a "ConsumeDiamondsFail" error code reopens the chat screen through
 * ChatActivity.openChat with the listener's activity.
 */
package app.messagesend;

import android.util.Log;
import android.widget.Toast;

import com.library.common.http.BaseResponse;
import com.dralavia.app.message.ChatActivity;

import app.network.BaseObserver;
import app.core.toast.ToastUtils;

public class ChatSendCallback extends BaseObserver {

    /**
     * May be null, in which case only the log and toast happen; when set, it must be a
     * ChatActivity.ChatSendListener or the casts throw ClassCastException.
     */
    public final MessageSendListener listener;

    public ChatSendCallback(MessageSendListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(Throwable t) {
        Log.i("avery", "MessageSendUtil==>" + t.getMessage());
        ToastUtils.getInstance().showTextWithDuration(t.getMessage(), Toast.LENGTH_SHORT);
        if (listener == null)
            return;
        ChatActivity.ChatSendListener listener = (ChatActivity.ChatSendListener) this.listener;
        if ("ConsumeDiamondsFail".equals(null)) {
            ChatActivity.openChat(listener.activity);
        }
    }

    @Override
    public void onSuccess(BaseResponse value) {
        Log.i("avery", "MessageSendUtil==>" + value.getErrorCode());
        if (!value.isSuccess()) {
            ToastUtils.getInstance().showTextWithDuration(value.getErrorMsg(), Toast.LENGTH_SHORT);
            if (listener == null)
                return;
            // Example: an unsuccessful response with code "ConsumeDiamondsFail" shows its error
            // message and then calls openChat; any other code stops after the toast.
            String code = value.getErrorCode();
            ChatActivity.ChatSendListener listener = (ChatActivity.ChatSendListener) this.listener;
            if ("ConsumeDiamondsFail".equals(code)) {
                ChatActivity.openChat(listener.activity);
            }
            return;
        }
        if (listener == null)
            return;
        ChatActivity.ChatSendListener listener = (ChatActivity.ChatSendListener) this.listener;
    }
}
