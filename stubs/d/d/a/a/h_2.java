package d.d.a.a;

/* Stand-in for the Google Play billing library's internals under their shrunk names (no served version has them). It answers unpaid: with no Play billing service on the device the client never connects. */
/** Consume parameters: a the purchase token. */
public class h_2 {
    public String a;
}
