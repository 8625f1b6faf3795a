package d.d.a.a;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

/* Stand-in for the Google Play billing library's internals under their shrunk names (no served version has them). It answers unpaid: with no Play billing service on the device the client never connects. */
/** Billing flow parameters: b account id, e profile id, c/d the SKU and token being replaced, g the SKUs. */
public class f_2 {
    public boolean a;
    public String b;
    public String c;
    public String d;
    public String e;
    public int f;
    public ArrayList<SkuDetails> g;
    public boolean h;
}
