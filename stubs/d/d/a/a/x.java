package d.d.a.a;

/* Stand-in for the Google Play billing library's internals under their shrunk names (no served version has them). It answers unpaid: with no Play billing service on the device the client never connects. */
/** Reports a SKU details query that timed out. */
public class x implements Runnable {
    private final m_2 listener;

    public x(m_2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onSkuDetailsLoaded(s.k, null);
    }
}
