package d.d.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

/* Stand-in for the Google Play billing library's internals under their shrunk names (no served version has them). It answers unpaid: with no Play billing service on the device the client never connects. */
/** A buy-intent request; with no billing service it answers "disconnected". */
public class f0 implements Callable<Bundle> {
    private final d_2 client;

    public f0(d_2 client, int apiVersion, com.android.billingclient.api.SkuDetails sku, String type, f_2 params, Bundle extras) {
        this.client = client;
    }

    @Override
    public Bundle call() {
        return client.buyIntentAnswer();
    }
}
