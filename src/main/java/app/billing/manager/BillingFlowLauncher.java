/*
 * Callback that receives the result of a product lookup and, when one matching product comes back
 * on a ready client, builds purchase-flow parameters, asks the billing client for a buy intent,
 * and starts ProxyBillingActivity with it. The constructor captures the manager, the wanted
 * product id, the launching activity and an optional old product and token, and onSkuDetailsLoaded
 * reads all of them. Problems found before the flow parameters are built go to the manager's
 * PurchaseListener as text messages. Later failures go to the
 * BillingManager.PurchasesUpdatedHandler reached through billingClientImpl, or to
 * billingClientImpl.d when the returned bundle carries a non-zero response code. Each branch ends
 * in a return, so one call reports at most one outcome.
 */
package app.billing.manager;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.play_billing.zza;

import d.d.a.a.c;
import d.d.a.a.d_2;
import d.d.a.a.f0;
import d.d.a.a.f_2;
import d.d.a.a.g0;
import d.d.a.a.g_2;
import d.d.a.a.k_2;
import d.d.a.a.s;

import app.core.user.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the values known when the lookup was started, so the asynchronous callback can use them
 * later without reaching back to the caller.
 */
public final class BillingFlowLauncher implements d.d.a.a.m_2 {
    public final BillingManager manager;
    public final String skuId;
    public final Activity activity;
    /**
     * oldSku and oldPurchaseToken are used only as a pair: if either one is null, both are dropped
     * before the flow parameters are built.
     */
    public final String oldSku;
    public final String oldPurchaseToken;

    /**
     * Arguments are stored in order: str becomes skuId, str2 becomes oldSku and str3 becomes
     * oldPurchaseToken; none of them is checked here.
     */
    public BillingFlowLauncher(BillingManager manager, String str, Activity activity, String str2, String str3) {
        this.manager = manager;
        this.skuId = str;
        this.activity = activity;
        this.oldSku = str2;
        this.oldPurchaseToken = str3;
    }

    /**
     * Copies the fields into locals because str2, str3 and billingResult are reassigned further
     * down; the list is expected to hold SkuDetails, since its first element is cast without a
     * check.
     */
    public final void onSkuDetailsLoaded(g_2 billingResult, List list) {
        BillingManager billingManager = this.manager;
        String str = this.skuId;
        Activity activity = this.activity;
        String str2 = this.oldSku;
        String str3 = this.oldPurchaseToken;
        // Throws NullPointerException before any listener is called if the manager is null.
        Objects.requireNonNull(billingManager);
        // Only a status of 0 continues; any other value skips to the "The product query is wrong"
        // message at the end.
        if (billingResult.a == 0) {
            // A null list and an empty list are treated alike; the message is dropped if no
            // listener is registered.
            if (list == null || list.size() <= 0) {
                PurchaseListener purchaseListener = billingManager.listener;
                if (purchaseListener != null) {
                    purchaseListener.onError("This product was not found");
                }
                return;
            }
            // Only the first product is used, and any further entries in the list are ignored.
            SkuDetails skuDetails = (SkuDetails) list.get(0);
            // If the product id differs from skuId, or billingManager.client.a() returns false,
            // the method returns without telling the listener.
            if (str.equals(skuDetails.getSku()) && billingManager.client.a()) {
                String userId = UserInfo.getInstance().getUserId();
                // An empty payload is turned into null; the extra-params check below tests e !=
                // null, so an empty string would otherwise count as an extra parameter.
                String payload = !TextUtils.isEmpty(billingManager.pendingPayload) ? billingManager.pendingPayload : null;
                ArrayList<SkuDetails> arrayList = new ArrayList<>();
                arrayList.add(skuDetails);
                // Example: oldSku "a" with a null token gives null for both, so the
                // subscription-update check below sees no old product.
                if (str2 == null || str3 == null) {
                    str2 = null;
                    str3 = null;
                }
                c billingClient = billingManager.client;
                // arrayList holds exactly the one non-null element added above, so these checks
                // pass and the size > 1 block is skipped here.
                if (arrayList.isEmpty()) {
                    throw new IllegalArgumentException("SkuDetails must be provided.");
                }
                for (int i3 = 0; i3 < arrayList.size(); i3++) {
                    if (arrayList.get(i3) == null) {
                        throw new IllegalArgumentException("SKU cannot be null.");
                    }
                }
                if (arrayList.size() > 1) {
                    SkuDetails skuDetails2 = arrayList.get(0);
                    String type = skuDetails2.getType();
                    for (int i4 = 0; i4 < arrayList.size(); i4++) {
                        if (!type.equals(arrayList.get(i4).getType())) {
                            throw new IllegalArgumentException("SKUs should have the same type.");
                        }
                    }
                    String packageName = skuDetails2.c();
                    for (int i5 = 0; i5 < arrayList.size(); i5++) {
                        if (!packageName.equals(arrayList.get(i5).c())) {
                            throw new IllegalArgumentException("All SKUs must have the same package name.");
                        }
                    }
                }
                // billingFlowParams.a becomes true when c() of the first product returns a
                // non-empty string; h stays false and f stays 0 for this call.
                f_2 billingFlowParams = new f_2();
                boolean z = true;
                billingFlowParams.a = !arrayList.get(0).c().isEmpty();
                billingFlowParams.b = userId;
                billingFlowParams.e = payload;
                billingFlowParams.c = str2;
                billingFlowParams.d = str3;
                billingFlowParams.f = 0;
                billingFlowParams.g = arrayList;
                billingFlowParams.h = false;
                d_2 billingClientImpl = (d_2) billingClient;
                if (!billingClientImpl.a()) {
                    g_2 billingResult2 = s.j;
                    ((BillingManager.PurchasesUpdatedHandler) billingClientImpl.d_4.b.a).a(billingResult2, null);
                } else {
                    ArrayList arrayList2 = new ArrayList();
                    arrayList2.addAll(billingFlowParams.g);
                    SkuDetails skuDetails3 = (SkuDetails) arrayList2.get(0);
                    String type2 = skuDetails3.getType();
                    // The nested checks run in this order: subscriptions need i, an old product
                    // needs j, extra parameters need l, and more than one item needs o; the
                    // matching else branches at the bottom unwind in reverse order.
                    if (!type2.equals("subs") || billingClientImpl.i) {
                        String str4 = billingFlowParams.c;
                        if (str4 == null || billingClientImpl.j) {
                            // z is the fallback true value, so the left operand is true only when
                            // h, b, e, f and a are all unset; for example, a non-null userId in b
                            // makes it false, and then l must be true to continue.
                            if (((billingFlowParams.h || billingFlowParams.b != null || billingFlowParams.e != null || billingFlowParams.f != 0 || billingFlowParams.a) ? false : z) || billingClientImpl.l) {
                                if (arrayList2.size() <= 1 || billingClientImpl.o) {
                                    String str5 = "";
                                    // Joins the items' string forms with ", ": two items A and B
                                    // give "A, B", and a single item gives just its own text.
                                    for (int i6 = 0; i6 < arrayList2.size(); i6++) {
                                        String stringBuilder = str5 + arrayList2.get(i6);
                                        if (i6 < arrayList2.size() - 1) {
                                            stringBuilder = stringBuilder + ", ";
                                        }
                                        str5 = stringBuilder;
                                    }
                                    // The capacity is exact: "Constructing buy intent for " has 28
                                    // characters and ", item type: " has 13, giving the 41.
                                    StringBuilder stringBuilder2 = new StringBuilder(((str5.length() + 41) + type2.length()));
                                    stringBuilder2.append("Constructing buy intent for ");
                                    stringBuilder2.append(str5);
                                    stringBuilder2.append(", item type: ");
                                    stringBuilder2.append(type2);
                                    zza.zza("BillingClient", stringBuilder2.toString());
                                    Future submit;
                                    // There are three routes: with l set, a full bundle is built
                                    // and run through f0; otherwise g0 is used when an old product
                                    // is given, else k_2; each is submitted through
                                    // billingClientImpl.e with 5000 ms.
                                    if (billingClientImpl.l) {
                                        Bundle zzg = zza.zzg(billingFlowParams, billingClientImpl.m, billingClientImpl.q, billingClientImpl.b);
                                        ArrayList<String> arrayList3 = new ArrayList<>();
                                        ArrayList<String> arrayList4 = new ArrayList<>();
                                        ArrayList<String> arrayList5 = new ArrayList<>();
                                        ArrayList<Integer> arrayList6 = new ArrayList<>();
                                        int i7 = 0;
                                        boolean hasOfferIdToken = false;
                                        boolean hasOfferId = false;
                                        // Every per-item list except the token list gets one entry
                                        // per item, empty ones included, so positions line up with
                                        // the items; the flags record whether any entry is
                                        // non-empty or non-zero.
                                        for (int i8 = 0; i8 < arrayList2.size(); i8++) {
                                            SkuDetails skuDetails4 = (SkuDetails) arrayList2.get(i8);
                                            // A skuDetailsToken is added only when it is
                                            // non-empty, so this list can be shorter than the item
                                            // list.
                                            if (!skuDetails4.b.optString("skuDetailsToken").isEmpty()) {
                                                arrayList3.add(skuDetails4.b.optString("skuDetailsToken"));
                                            }
                                            String str6 = "";
                                            try {
                                                // The offer id token is read from the raw JSON
                                                // string; if parsing fails it stays "" and counts as
                                                // absent.
                                                str6 = new JSONObject(skuDetails4.a).optString("offer_id_token");
                                            } catch (JSONException unused) {
                                            }
                                            String offerId = skuDetails4.b.optString("offer_id");
                                            // optInt returns 0 when offer_type is missing, so a
                                            // missing type does not set i7.
                                            int offerType = skuDetails4.b.optInt("offer_type");
                                            arrayList4.add(str6);
                                            hasOfferIdToken |= !TextUtils.isEmpty(str6);
                                            arrayList5.add(offerId);
                                            hasOfferId |= !TextUtils.isEmpty(offerId);
                                            arrayList6.add(Integer.valueOf(offerType));
                                            i7 |= offerType != 0 ? 1 : 0;
                                        }
                                        if (!arrayList3.isEmpty()) {
                                            zzg.putStringArrayList("skuDetailsTokens", arrayList3);
                                        }
                                        // Offer id tokens need o; without it the handler gets s.g
                                        // and no request is submitted.
                                        if (hasOfferIdToken) {
                                            if (billingClientImpl.o) {
                                                zzg.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", arrayList4);
                                            } else {
                                                billingResult = s.g;
                                                ((BillingManager.PurchasesUpdatedHandler) billingClientImpl.d_4.b.a).a(billingResult, null);
                                                return;
                                            }
                                        }
                                        if (hasOfferId) {
                                            zzg.putStringArrayList("SKU_OFFER_ID_LIST", arrayList5);
                                        }
                                        if (i7 != 0) {
                                            zzg.putIntegerArrayList("SKU_OFFER_TYPE_LIST", arrayList6);
                                        }
                                        boolean hasSkuPackageName = !TextUtils.isEmpty(skuDetails3.c());
                                        if (hasSkuPackageName) {
                                            zzg.putString("skuPackageName", skuDetails3.c());
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            zzg.putString("accountName", null);
                                        }
                                        // Items after the first are sent as additionalSkus; with
                                        // one item this block is skipped.
                                        if (arrayList2.size() > 1) {
                                            ArrayList<String> arrayList8 = new ArrayList<>(arrayList2.size() - 1);
                                            for (int i9 = 1; i9 < arrayList2.size(); i9++) {
                                                arrayList8.add(((SkuDetails) arrayList2.get(i9)).getSku());
                                            }
                                            zzg.putStringArrayList("additionalSkus", arrayList8);
                                        }
                                        // The proxy package comes from the launching activity's
                                        // intent; if that package is not installed, the text
                                        // "package not found" is sent instead of a version.
                                        if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("PROXY_PACKAGE"))) {
                                            String stringExtra = activity.getIntent().getStringExtra("PROXY_PACKAGE");
                                            zzg.putString("proxyPackage", stringExtra);
                                            try {
                                                zzg.putString("proxyPackageVersion", billingClientImpl.e.getPackageManager().getPackageInfo(stringExtra, 0).versionName);
                                            } catch (PackageManager.NameNotFoundException unused2) {
                                                zzg.putString("proxyPackageVersion", "package not found");
                                            }
                                        }
                                        // Picks 15 when p is set and the product has a package
                                        // name, otherwise 9 when m is set, otherwise 7 when h is
                                        // set, else 6; for example, p false and m true give 9.
                                        int i2 = (billingClientImpl.p && hasSkuPackageName) ? 15 : billingClientImpl.m ? 9 : billingFlowParams.h ? 7 : 6;
                                        submit = billingClientImpl.e(new f0(billingClientImpl, i2, skuDetails3, type2, billingFlowParams, zzg), 5000L, null);
                                    } else if (str4 != null) {
                                        submit = billingClientImpl.e(new g0(billingClientImpl, billingFlowParams, skuDetails3), 5000L, null);
                                    } else {
                                        submit = billingClientImpl.e(new k_2(billingClientImpl, skuDetails3, type2), 5000L, null);
                                    }
                                    try {
                                        // Waits up to 5000 ms for the bundle; timeout or
                                        // cancellation is caught by the first handler below, and
                                        // any other exception by the second.
                                        Bundle bundle = (Bundle) submit.get(5000L, TimeUnit.MILLISECONDS);
                                        int responseCode = zza.zzd(bundle, "BillingClient");
                                        zza.zze(bundle, "BillingClient");
                                        // A non-zero code is wrapped in a new g_2 and passed to
                                        // billingClientImpl.d instead of the handler.
                                        if (responseCode != 0) {
                                            StringBuilder stringBuilder3 = new StringBuilder(52);
                                            stringBuilder3.append("Unable to buy item, Error response code: ");
                                            stringBuilder3.append(responseCode);
                                            zza.zzb("BillingClient", stringBuilder3.toString());
                                            billingResult = new g_2();
                                            billingResult.a = responseCode;
                                            billingClientImpl.d(billingResult);
                                            return;
                                        }
                                        // The BUY_INTENT PendingIntent is wrapped in an Intent for
                                        // ProxyBillingActivity, started from the caller's
                                        // activity; the purchase result arrives later, not through
                                        // this method.
                                        Intent intent = new Intent(activity, ProxyBillingActivity.class);
                                        intent.putExtra("BUY_INTENT", (PendingIntent) bundle.getParcelable("BUY_INTENT"));
                                        activity.startActivity(intent);
                                        g_2 flowLaunched = s.i;
                                        return;
                                    } catch (TimeoutException | CancellationException unused3) {
                                        // 68 and 69 are only initial capacities; the builder grows
                                        // when str5 is longer.
                                        StringBuilder stringBuilder4 = new StringBuilder(68);
                                        stringBuilder4.append("Time out while launching billing flow: ; for sku: ");
                                        stringBuilder4.append(str5);
                                        stringBuilder4.append("; try to reconnect");
                                        zza.zzb("BillingClient", stringBuilder4.toString());
                                        // Timeouts and cancellations report s.k, while other
                                        // exceptions report s.j.
                                        billingResult = s.k;
                                        ((BillingManager.PurchasesUpdatedHandler) billingClientImpl.d_4.b.a).a(billingResult, null);
                                        return;
                                    } catch (Exception unused4) {
                                        StringBuilder stringBuilder5 = new StringBuilder(69);
                                        stringBuilder5.append("Exception while launching billing flow: ; for sku: ");
                                        stringBuilder5.append(str5);
                                        stringBuilder5.append("; try to reconnect");
                                        zza.zzb("BillingClient", stringBuilder5.toString());
                                        billingResult = s.j;
                                        ((BillingManager.PurchasesUpdatedHandler) billingClientImpl.d_4.b.a).a(billingResult, null);
                                        return;
                                    }
                                }
                                // Reached when more than one item is requested and o is not set.
                                zza.zzb("BillingClient", "Current client doesn't support multi-item purchases.");
                                billingResult = s.n;
                                ((BillingManager.PurchasesUpdatedHandler) billingClientImpl.d_4.b.a).a(billingResult, null);
                                return;
                            }
                            // Reached when extra parameters are present and l is not set.
                            zza.zzb("BillingClient", "Current client doesn't support extra params for buy intent.");
                            billingResult = s.f;
                            ((BillingManager.PurchasesUpdatedHandler) billingClientImpl.d_4.b.a).a(billingResult, null);
                            return;
                        }
                        // Reached when an old product is given and j is not set.
                        zza.zzb("BillingClient", "Current client doesn't support subscriptions update.");
                        billingResult = s.m;
                        ((BillingManager.PurchasesUpdatedHandler) billingClientImpl.d_4.b.a).a(billingResult, null);
                        return;
                    } else {
                        // Reached when the product type is "subs" and i is not set.
                        zza.zzb("BillingClient", "Current client doesn't support subscriptions.");
                        billingResult = s.l;
                        ((BillingManager.PurchasesUpdatedHandler) billingClientImpl.d_4.b.a).a(billingResult, null);
                        return;
                    }
                }
                // Reached after the handler has been given s.j because billingClientImpl.a()
                // returned false.
                return;
            }
            // Reached when the id does not match or client.a() returned false; nothing is reported
            // in that case.
            return;
        }
        // Reached for any non-zero lookup status; the message is dropped when no listener is set.
        PurchaseListener purchaseListener2 = billingManager.listener;
        if (purchaseListener2 != null) {
            purchaseListener2.onError("The product query is wrong");
        }
    }
}
