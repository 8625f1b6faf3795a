package d.d.a.a;

import com.android.billingclient.api.Purchase;

import java.util.concurrent.Callable;

/* Stand-in for the Google Play billing library's internals under their shrunk names (no served version has them). It answers unpaid: with no Play billing service on the device the client never connects, and a bound one holds only the purchases that a test adds. */
/** A purchases query: the purchases that a connected billing service holds. */
public class l_2 implements Callable<Purchase.a> {
    private final d_2 client;

    public l_2(d_2 client, String type) {
        this.client = client;
    }

    @Override
    public Purchase.a call() {
        return client.a() ? new Purchase.a(s.i, new java.util.ArrayList<>(d_2.owned)) : new Purchase.a(client.c(), null);
    }
}
