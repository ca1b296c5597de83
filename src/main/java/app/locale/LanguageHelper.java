/*
 * Maps the stored language selection to a Locale and changes it. Selection 1 means Chinese and 3
 * means English; 0, 2 and any other value fall back to the in-memory locale in LanguageSettings.
 * applySystemLocale and applyConfigLocale refresh that locale from the system. setLanguage stores
 * the choice first and then has SystemLocaleHelper apply it.
 */
package app.locale;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

public class LanguageHelper {

    public static Locale getCurrentLocale(Context context) {
        // With no stored selection, getSelection returns 0, so the in-memory locale is used; it is
        // English until an apply method sets it.
        switch (LanguageSettings.getInstance(context).getSelection()) {
            case 0:
                return LanguageHelper.getSavedLocale(context);
            case 1:
                return Locale.CHINA;
            case 2:
                return LanguageHelper.getSavedLocale(context);
            case 3:
                return Locale.ENGLISH;
            default:
                return LanguageHelper.getSavedLocale(context);
        }
    }

    public static void setLanguage(Context context, int language) {
        LanguageSettings.getInstance(context).saveSelection(language);
        SystemLocaleHelper.applyLocale(context);
    }

    /**
     * Saves Chinese (Locale.CHINA) or, for any other locale, English as the chosen language.
     */
    public static boolean setLocale(Context context, Locale locale) {
        setLanguage(context, Locale.CHINA.equals(locale) ? 1 : 3);
        return true;
    }

    public static Locale getSavedLocale(Context context) {
        return LanguageSettings.getInstance(context).getLocale();
    }

    public static void applySystemLocale(Context context) {
        // Updates only the in-memory locale; the saved selection is left as it was and nothing is
        // written to preferences.
        LanguageSettings.getInstance(context).setLocale(SystemLocaleHelper.getSystemLocale(context));
    }
    public static void applyConfigLocale(Context context, Configuration config) {
        LanguageSettings.getInstance(context).setLocale(SystemLocaleHelper.getConfigLocale(config));
    }
}
