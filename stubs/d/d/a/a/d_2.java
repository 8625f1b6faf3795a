package d.d.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/* Stand-in for the Google Play billing library's internals under their shrunk names (no served version has them). It answers unpaid: with no Play billing service on the device the client never connects, and a bound one holds only the purchases that a test adds. */
/**
 * The billing client: a the connection state (0 disconnected, 1 connecting, 2 connected,
 * 3 closed), b the library version, d_4 the purchase-update receiver and its listener, e/f the
 * context, h the service connection, i..q what the service supports. e(task, timeout, onTimeout)
 * runs a request off the main thread.
 */
public class d_2 extends c {
    /** The purchases that the device's Play billing service holds unconsumed: none unless a test's own call adds them. */
    public static final java.util.List<com.android.billingclient.api.Purchase> owned = new java.util.concurrent.CopyOnWriteArrayList<>();
    public volatile int a;
    public final String b;
    public final Broadcasts d_4;
    public final Context e;
    public final Context f;
    public ServiceConnection h;
    public boolean i;
    public boolean j;
    public boolean l;
    public boolean m;
    public boolean o;
    public boolean p;
    public boolean q;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());

    public d_2(String version, Context context, j_2 listener) {
        b = version == null ? "3.0.3" : version;
        e = context.getApplicationContext();
        f = e;
        d_4 = new Broadcasts(e, listener);
    }

    @Override
    public boolean a() {
        return a == 2 && h != null;
    }

    /** The result of a request that found no usable connection. */
    public g_2 c() {
        return a == 0 || a == 3 ? s.j : s.h;
    }

    /** The answer to a buy-intent request: the result of a request with no usable connection. */
    public Bundle buyIntentAnswer() {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", c().a);
        bundle.putString("DEBUG_MESSAGE", c().b);
        return bundle;
    }

    public void d(g_2 result) {
        d_4.b.a.a(result, null);
    }

    public <T> Future<T> e(Callable<T> task, long timeoutMillis, Runnable onTimeout) {
        Future<T> future = executor.submit(task);
        main.postDelayed(() -> {
            if (!future.isDone() && !future.isCancelled()) {
                future.cancel(true);
                if (onTimeout != null) onTimeout.run();
            }
        }, (long) (timeoutMillis * 0.95));
        return future;
    }

    public static class Broadcasts {
        public final Context a;
        public final Receiver b;

        Broadcasts(Context context, j_2 listener) {
            a = context;
            b = new Receiver(listener);
        }
    }

    /** a the purchase listener, b whether the receiver is registered, c.b the receiver. */
    public static class Receiver {
        public final j_2 a;
        public boolean b;
        public final Holder c;

        Receiver(j_2 listener) {
            a = listener;
            c = new Holder(this);
        }
    }

    public static class Holder {
        public final BroadcastReceiver b;

        Holder(Receiver owner) {
            b = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    g_2 result = new g_2();
                    result.a = intent.getIntExtra("RESPONSE_CODE", 6);
                    owner.a.a(result, null);
                }
            };
        }
    }
}
