package d.d.a.a;

/* Stand-in for the Google Play billing library's internals under their shrunk names (no served version has them). It answers unpaid: with no Play billing service on the device the client never connects. */
/** The fixed billing results. */
public final class s {
    public static final g_2 b = new g_2(3, "Billing service unavailable on device.");
    public static final g_2 c = new g_2(5, "Client is already in the process of connecting to billing service.");
    public static final g_2 e = new g_2(5, "Invalid SKU type.");
    public static final g_2 f = new g_2(-2, "Client does not support extra params.");
    public static final g_2 g = new g_2(-2, "Client does not support offer id tokens.");
    public static final g_2 h = new g_2(6, "An internal error occurred.");
    public static final g_2 i = new g_2(0, "");
    public static final g_2 j = new g_2(-1, "Service connection is disconnected.");
    public static final g_2 k = new g_2(-3, "Timeout communicating with service.");
    public static final g_2 l = new g_2(-2, "Client does not support subscriptions.");
    public static final g_2 m = new g_2(-2, "Client does not support subscription update.");
    public static final g_2 n = new g_2(-2, "Client does not support multi-item purchases.");

    private s() {
    }
}
