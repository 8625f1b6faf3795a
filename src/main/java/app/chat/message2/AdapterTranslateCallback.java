/*
 * Turns a finished translation into a row refresh request: it posts a message with code 1001 and
 * the row position to the handler owned by ChatMessageAdapter.
 */
package app.chat.message2;

import android.os.Message;

import app.chat.translate.TranslateCallback;

public class AdapterTranslateCallback implements TranslateCallback {

    public final ChatMessageAdapter adapter;
    /**
     * Row index captured when the translation was requested; the refresh targets whatever row
     * holds this index when the message is handled.
     */
    public final int position;

    public AdapterTranslateCallback(ChatMessageAdapter adapter, int position) {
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
