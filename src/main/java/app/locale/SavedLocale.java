/*
 * Resolves the app locale once and caches it for the rest of the process. It uses a saved language
 * and country from the language_setting preferences, or else the result of s.b1 on the context's
 * configuration.
 */
package app.locale;

import android.content.Context;

import f.z.s;

import java.util.Locale;

public final class SavedLocale {
  public static Locale cachedLocale;

  public static Locale getLocale(Context context) {
    // Nothing here clears the cache, so later preference changes are not seen until cachedLocale
    // is reset.
    if (null == cachedLocale) {
      String language = context.getSharedPreferences("language_setting", Context.MODE_PRIVATE).getString("key_language", null);
      String country = context.getSharedPreferences("language_setting", Context.MODE_PRIVATE).getString("key_country", "");
      // A missing or empty language selects the configuration path, even when a country is stored.
      if (null != language && !"".equals(language)) {
        cachedLocale = new Locale(language, country);
      } else {
        cachedLocale = s.b1(context.getResources().getConfiguration());
      }
    }
    return cachedLocale;
  }
}
