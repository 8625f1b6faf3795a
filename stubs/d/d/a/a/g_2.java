package d.d.a.a;

/* Stand-in for the Google Play billing library's internals under their shrunk names (no served version has them). It answers unpaid: with no Play billing service on the device the client never connects. */
/** A billing result: a the response code (0 OK, 1 user canceled, 3 billing unavailable, ...), b the message. */
public class g_2 {
    public int a;
    public String b = "";

    public g_2() {
    }

    g_2(int code, String message) {
        a = code;
        b = message;
    }
}
