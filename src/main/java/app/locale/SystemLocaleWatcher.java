/*
 * Tracks the device-wide locale in a volatile static field. The field is seeded from system
 * resources at class load and replaced when a configuration change reports a different locale.
 * Updates arrive only if an instance is registered for component callbacks.
 */
package app.locale;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import f.z.s;

import java.util.Locale;

public final class SystemLocaleWatcher implements ComponentCallbacks {
  /**
   * The current system default locale. Updated as configuration changes are
   * detected in {@link #onConfigurationChanged(Configuration)}.
   */
  public static volatile Locale systemLocale;

  static {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      // From API 24 on, the first entry of the locale list is the primary locale. Older releases
      // expose a single locale field instead.
      systemLocale = Resources.getSystem().getConfiguration().getLocales().get(0);
    } else {
      systemLocale = Resources.getSystem().getConfiguration().locale;
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    Locale changedLocale = s.b1(newConfig);
    if (changedLocale.equals(systemLocale)) {
      return;
    }
    systemLocale = changedLocale;
  }

  @Override
  public void onLowMemory() {}
}
