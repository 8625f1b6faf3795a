package d.d.a.a;

import com.android.billingclient.api.Purchase;

import java.util.concurrent.Callable;

/* Stand-in for the Google Play billing library's internals under their shrunk names (no served version has them). It answers unpaid: with no Play billing service on the device the client never connects. */
/** A purchases query; with no billing service there are none. */
public class l_2 implements Callable<Purchase.a> {
    private final d_2 client;

    public l_2(d_2 client, String type) {
        this.client = client;
    }

    @Override
    public Purchase.a call() {
        return new Purchase.a(client.c(), null);
    }
}
