package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.util.Log;

import d.d.a.a.f_2;

/* Stand-in for the Google Play billing library (no served version has the members the code reaches); it answers unpaid. */
/** The billing library's helper under its shrunk name: logging, response codes and the buy-intent extras. */
public class zza {
    public static void zza(String tag, String message) {
        Log.i(tag, message);
    }

    public static void zzb(String tag, String message) {
        Log.w(tag, message);
    }

    public static int zzd(Bundle bundle, String tag) {
        return bundle == null ? 6 : bundle.getInt("RESPONSE_CODE", 6);
    }

    public static String zze(Bundle bundle, String tag) {
        return bundle == null ? "" : bundle.getString("DEBUG_MESSAGE", "");
    }

    public static Bundle zzg(f_2 params, boolean rewardedFlow, boolean subscriptions, String version) {
        Bundle bundle = new Bundle();
        bundle.putString("playBillingLibraryVersion", version);
        if (params.b != null) bundle.putString("accountId", params.b);
        if (params.e != null) bundle.putString("obfuscatedProfileId", params.e);
        if (params.c != null) bundle.putString("skusToReplace", params.c);
        if (params.d != null) bundle.putString("oldSkuPurchaseToken", params.d);
        if (params.f != 0) bundle.putInt("prorationMode", params.f);
        if (params.h) bundle.putBoolean("vr", true);
        return bundle;
    }
}
