package d.d.a.a;

import java.util.List;
import java.util.concurrent.Callable;

/* Stand-in for the Google Play billing library's internals under their shrunk names (no served version has them). It answers unpaid: with no Play billing service on the device the client never connects. */
/** A SKU details query; with no billing service it answers "disconnected". */
public class n_2 implements Callable<Void> {
    private final d_2 client;
    private final m_2 listener;

    public n_2(d_2 client, String type, List<u> skus, m_2 listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public Void call() {
        listener.onSkuDetailsLoaded(client.c(), null);
        return null;
    }
}
