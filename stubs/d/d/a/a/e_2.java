package d.d.a.a;

/* Stand-in for the Google Play billing library's internals under their shrunk names (no served version has them). It answers unpaid: with no Play billing service on the device the client never connects. */
/** Listener of the client's connection: a(result) once the setup ends. */
public interface e_2 {
    void a(g_2 result);
}
