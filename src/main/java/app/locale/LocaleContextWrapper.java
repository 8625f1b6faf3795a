/*
 * Applies the saved app locale to a Context when it differs from the result of s.b1 on that
 * context's configuration, and returns a context built from the adjusted configuration. Otherwise
 * it returns the context unchanged. getLanguageTag formats the saved locale for requests and needs
 * application to be set before it is called.
 */
package app.locale;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import f.z.s;

import java.util.Locale;

public final class LocaleContextWrapper {
  public static Application application;

  public static Context wrapContext(Context context) {
    Context result;

    // SavedLocale caches its first result, so this comparison always uses that cached locale.
    if (!s.b1(context.getResources().getConfiguration()).equals(SavedLocale.getLocale(context))) {
      Resources resources = context.getResources();
      Locale locale = SavedLocale.getLocale(context);
      Configuration configuration = new Configuration(resources.getConfiguration());

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        LocaleList localeList = new LocaleList(locale);
        LocaleList.setDefault(localeList);
        configuration.setLocales(localeList);
      } else {
        configuration.setLocale(locale);
      }

      // Besides creating the new context, this also updates the old resources and the JVM default
      // locale, so code reading either one sees the saved locale too.
      result = context.createConfigurationContext(configuration);
      //noinspection deprecation
      resources.updateConfiguration(configuration, resources.getDisplayMetrics());

      Locale.setDefault(locale);

    } else {
      result = context;
    }
    return result;
  }

  public static String getLanguageTag() {
    Locale savedLocale = SavedLocale.getLocale(application);
    // Example: a saved locale of language "pt" and country "BR" gives "pt-BR". An empty country
    // gives "pt-", with a trailing dash.
    return savedLocale.getLanguage() + "-" + savedLocale.getCountry();
  }
}
