/*
 * Reports a finished translation to ChatMessageAdapter2. It posts code 1001 with the row position
 * in arg1, and that adapter's handleMessage refreshes the row.
 */
package app.chat.message2;

import android.os.Message;

import app.chat.translate.TranslateCallback;

public class TranslateResultCallback implements TranslateCallback {

    public final ChatMessageAdapter2 adapter;
    /**
     * Row index captured at bind time; the refresh goes to whatever row holds this index when the
     * message arrives.
     */
    public final int position;

    public TranslateResultCallback(ChatMessageAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onComplete() {
        Message msg = new Message();
        msg.what = 1001;
        msg.arg1 = position;
        adapter.handler.sendMessage(msg);
    }
}
