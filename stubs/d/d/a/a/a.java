package d.d.a.a;

/* Stand-in for the Google Play billing library's internals under their shrunk names (no served version has them). It answers unpaid: with no Play billing service on the device the client never connects. */
/** Account identifiers of a purchase: a the account id, b the profile id (the order number here). */
public class a {
    public final String a;
    public final String b;

    public a(String a, String b) {
        this.a = a;
        this.b = b;
    }
}
