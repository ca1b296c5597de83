/*
 * Process-wide holder for language state: the selection code is stored in a private
 * SharedPreferences file, while the current locale lives only in memory. The single instance is
 * built from the first Context passed to getInstance, and later contexts are ignored.
 */
package app.locale;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

public class LanguageSettings {
    private final String prefsName = "language_setting";
    private final String selectKey = "language_select";
    private final SharedPreferences prefs;
    /**
     * Starts as English and returns to it whenever the process restarts, because it is never
     * written to preferences.
     */
    private Locale locale=Locale.ENGLISH;
    private static volatile LanguageSettings instance;

    private LanguageSettings(Context context) {
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public static LanguageSettings getInstance(Context context) {
        if (instance == null) {
            synchronized (LanguageSettings.class) {
                if (instance == null) {
                    instance = new LanguageSettings(context);
                }
            }
        }
        return instance;
    }

    public void saveSelection(int selection) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(selectKey, selection);
        // commit writes synchronously, so the selection is saved before setLanguage goes on to
        // apply the locale.
        editor.commit();
    }

    public int getSelection() {
        return prefs.getInt(selectKey, 0);
    }
    public Locale getLocale(){
        return locale;
    }
    public void setLocale(Locale locale){
        this.locale=locale;
    }
}
