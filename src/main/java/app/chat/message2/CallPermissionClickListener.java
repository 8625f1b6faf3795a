/*
 * Checks whether a video call may start from a chat message, with the source "chatting". The
 * actual call is left to ChatVideoCallCallback.
 */
package app.chat.message2;

import android.app.Activity;
import android.view.View;

import app.call.CallCoinsManager;

import com.dralavia.app.database.entity.MessageRecord;

public final class CallPermissionClickListener implements View.OnClickListener {
    public final ChatMessageAdapter adapter;
    public final MessageRecord message;

    public CallPermissionClickListener(ChatMessageAdapter adapter, MessageRecord message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public final void onClick(View v) {
        // The cast requires the adapter to have been built with an Activity context; any other
        // context throws ClassCastException.
        CallCoinsManager.getInstance().checkFreeCall((Activity) adapter.context, "chatting", new ChatVideoCallCallback(adapter, message));
    }
}
