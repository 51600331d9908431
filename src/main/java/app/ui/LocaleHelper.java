/*
 * Switches the app language: setLocale stores the code under "lang" in the default preferences and
 * changes the JVM default Locale through createLocaleContext.
 */
package app.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import java.util.Locale;

public final class LocaleHelper {

    public static void setLocale(BackgroundActivity activity, String lang) {
        // commit writes synchronously, so the value is saved before the locale changes.
        PreferenceManager.getDefaultSharedPreferences(activity)
            .edit()
            .putString("lang", lang)
            .commit();

        // The returned contexts are not used; only the default locale changes.
        createLocaleContext(activity, lang);
        createLocaleContext(activity, lang);
    }

    public static Context createLocaleContext(BackgroundActivity context, String lang) {
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        // Copies the current configuration, so the activity's own resources keep their locale;
        // only the returned context uses the new one.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        return context.createConfigurationContext(config);
    }
}
