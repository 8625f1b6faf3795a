package d.d.a.a;

/* Stand-in for the Google Play billing library's internals under their shrunk names (no served version has them). It answers unpaid: with no Play billing service on the device the client never connects. */
/** Reports a consume request that timed out. */
public class z implements Runnable {
    private final i_2 listener;
    private final h_2 params;

    public z(i_2 listener, h_2 params) {
        this.listener = listener;
        this.params = params;
    }

    @Override
    public void run() {
        listener.a(s.k, params.a);
    }
}
