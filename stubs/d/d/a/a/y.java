package d.d.a.a;

import java.util.concurrent.Callable;

/* Stand-in for the Google Play billing library's internals under their shrunk names (no served version has them). It answers unpaid: with no Play billing service on the device the client never connects, and a bound one holds only the purchases that a test adds. */
/** A consume request: a connected billing service consumes the purchase, with none it answers "disconnected". */
public class y implements Callable<Void> {
    private final d_2 client;
    private final h_2 params;
    private final i_2 listener;

    public y(d_2 client, h_2 params, i_2 listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() {
        if (client.a()) {
            d_2.owned.removeIf(purchase -> params.a.equals(purchase.c.optString("purchaseToken")));
            listener.a(s.i, params.a);
        } else {
            listener.a(client.c(), params.a);
        }
        return null;
    }
}
