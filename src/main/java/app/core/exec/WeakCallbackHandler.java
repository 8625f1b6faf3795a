/*
 * Handler that holds its Callback only weakly and forwards each message to it. Once the callback
 * has been garbage-collected, messages are dropped.
 */
package app.core.exec;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakCallbackHandler extends Handler {

    public WeakReference<Callback> callbackRef;

    public WeakCallbackHandler(Callback callback) {
        // Handler's no-argument constructor binds to the current thread's Looper, so this must be
        // built on a thread that has one.
        this.callbackRef = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        Callback callback = callbackRef.get();
        if (callback != null) {
            callback.handleMessage(msg);
        }
    }
}
