package d.d.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

/* Stand-in for the Google Play billing library's internals under their shrunk names (no served version has them). It answers unpaid: with no Play billing service on the device the client never connects. */
/** A buy-intent request; with no billing service it answers "disconnected". */
public class g0 implements Callable<Bundle> {
    private final d_2 client;

    public g0(d_2 client, f_2 params, com.android.billingclient.api.SkuDetails sku) {
        this.client = client;
    }

    @Override
    public Bundle call() {
        return client.buyIntentAnswer();
    }
}
