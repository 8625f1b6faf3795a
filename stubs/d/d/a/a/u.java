package d.d.a.a;

/* Stand-in for the Google Play billing library's internals under their shrunk names (no served version has them). It answers unpaid: with no Play billing service on the device the client never connects. */
/** One SKU of a details query. */
public class u {
    public final String a;

    public u(String sku) {
        a = sku;
    }
}
