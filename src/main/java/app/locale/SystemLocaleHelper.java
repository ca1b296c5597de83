/*
 * Applies the app's chosen locale to the process default and to the resources of both the given
 * context and the application, and reads locales back from a configuration. Text loaded from those
 * resources after applyLocale comes in the chosen language.
 */
package app.locale;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public class SystemLocaleHelper {

    /**
     * Puts the chosen language into the resources of the context and of the application.
     */
    public static void applyLocale(Context context) {
        Locale locale = LanguageHelper.getCurrentLocale(context);
        Locale.setDefault(locale);
        updateResources(context.getResources(), locale);
        // The application context has its own Resources, so updating only the given context would
        // leave text loaded through the application in the old language.
        updateResources(context.getApplicationContext().getResources(), locale);
        LanguageUtil.updateEnglishFlag(context);
    }

    public static Locale getSystemLocale(Context context) {
        // Reads the device-wide configuration, so the result ignores the language chosen inside
        // the app.
        return getConfigLocale(Resources.getSystem().getConfiguration());
    }

    public static Locale getConfigLocale(Configuration config) {
        return config.getLocales().get(0);
    }

    private static void updateResources(Resources resources, Locale locale) {
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
