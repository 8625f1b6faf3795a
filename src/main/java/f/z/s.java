/*
 * Static helpers that share one lazily created SharedPreferences file, with typed getters and
 * setters for strings, ints, longs and booleans. Device and app queries read from the application
 * instance, and the device id builds on the string accessors, falling back to a random id stored
 * there. Other helpers convert dp, read or change the locale, hash text with MD5, check
 * conditions, show or hide the soft keyboard, read the status bar height and format durations.
 */
package f.z;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Locale;
import java.util.UUID;

import app.core.BaseApplication;

/**
 * The project's merged utility: the "BasePrefs" preferences, device and app facts, sizes, the
 * keyboard, durations, the locale and the hash that signs requests.
 */
public class s {
    /**
     * Cached preferences, created on the first prefs call from the application context, so passing
     * an activity does not tie the cache to that activity.
     */
    public static SharedPreferences e;

    public static SharedPreferences prefs(Context context) {
        if (e == null) {
            e = context.getApplicationContext().getSharedPreferences("BasePrefs", Context.MODE_PRIVATE);
        }
        return e;
    }

    public static String q1(Context context, String key, String def) {
        return prefs(context).getString(key, def);
    }

    /**
     * apply writes to disk asynchronously, but reads made right after already see the new value
     * from memory; the int, long and boolean setters below work the same way.
     */
    public static void E2(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void C2(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void D2(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static void B2(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static int a1(Context context, String key, int def) {
        return prefs(context).getInt(key, def);
    }

    public static long c1(Context context, String key, long def) {
        return prefs(context).getLong(key, def);
    }

    public static boolean O0(Context context, String key, boolean def) {
        return prefs(context).getBoolean(key, def);
    }

    /** dp to px, rounded. */
    public static int t0(Context context, float dp) {
        // Scales by display density and rounds half up: 3 dp at density 1.5 gives 4.5, returned as
        // 5.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static Locale b1(Configuration configuration) {
        // The primary locale, the first entry of the configuration's locale list.
        return configuration.getLocales().get(0);
    }

    /**
     * Changes the resources' configuration object in place and pushes it back, so later lookups
     * through these resources use the new locale.
     */
    public static void a3(Resources resources, Locale locale) {
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /** The app's version name. */
    public static String K0() {
        try {
            // The package name comes from j1; if the lookup fails, the empty string is returned.
            return BaseApplication.instance.getPackageManager().getPackageInfo(j1(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ex) {
            return "";
        }
    }

    /** The device id: ANDROID_ID, or a random id kept in the preferences where there is none. */
    public static String J0() {
        Context context = BaseApplication.instance;
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The stored id is used only when the system gives none. A new 32-hex-digit UUID without
        // dashes is created and saved on first use, so later calls return the same value.
        if (TextUtils.isEmpty(id)) {
            id = q1(context, "device_id", "");
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString().replace("-", "");
                E2(context, "device_id", id);
            }
        }
        return id;
    }

    /** The bundle id. */
    public static String j1() {
        return BaseApplication.instance.getPackageName();
    }

    /** MD5 of the text as 32 lower-case hex digits: the request signature. */
    public static String b(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            // The digest is read as a positive BigInteger and printed zero-padded to 32 hex
            // digits, so leading zero bytes are not lost. Any failure becomes an unchecked
            // IllegalStateException.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    /**
     * Throws IllegalStateException with the message's string form when the condition is false; a
     * null message gives the text "null".
     */
    public static void z(boolean condition, Object message) {
        if (!condition) {
            throw new IllegalStateException(String.valueOf(message));
        }
    }

    /**
     * Hides the keyboard for whichever view holds focus, and does nothing when no view has focus.
     */
    public static void A1(Activity activity) {
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static void T2(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Focus is taken first because showSoftInput works on the focused view.
        view.requestFocus();
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static int o1(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the system dimension is absent, which gives 0 here.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Milliseconds as HH:mm:ss. */
    public static String Y0(long millis) {
        // Negative durations clamp to zero. 3725000 ms is 3725 s: 1 hour, 62 % 60 = 2 minutes and
        // 5 seconds, so "01:02:05". Hours do not wrap, so 100 hours prints as "100:00:00".
        long seconds = Math.max(0, millis / 1000);
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
