package d.d.a.a;

/* Stand-in for the Google Play billing library's internals under their shrunk names (no served version has them). It answers unpaid: with no Play billing service on the device the client never connects. */
/** The billing client: a() tells whether it is connected. */
public abstract class c {
    public abstract boolean a();
}
