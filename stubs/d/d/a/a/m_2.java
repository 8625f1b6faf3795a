package d.d.a.a;

import java.util.List;

/* Stand-in for the Google Play billing library's internals under their shrunk names (no served version has them). It answers unpaid: with no Play billing service on the device the client never connects. */
/** Listener of a SKU details query. */
public interface m_2 {
    void onSkuDetailsLoaded(g_2 result, List list);
}
