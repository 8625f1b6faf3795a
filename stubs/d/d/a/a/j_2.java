package d.d.a.a;

import com.android.billingclient.api.Purchase;

import java.util.List;

/* Stand-in for the Google Play billing library's internals under their shrunk names (no served version has them). It answers unpaid: with no Play billing service on the device the client never connects. */
/** Listener of purchase updates. */
public interface j_2 {
    void a(g_2 result, List<Purchase> purchases);
}
