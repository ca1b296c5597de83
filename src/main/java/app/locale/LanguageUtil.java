/*
 * Reports the current language's display name and caches in englishFlag whether that language is
 * English.
 */
package app.locale;

import android.content.Context;

import com.android.base.utils.Utils;

import java.util.Locale;

public class LanguageUtil {
    public static int englishFlag;

    public static String getCurrentLanguageName(){
        Locale current = LanguageHelper.getCurrentLocale(Utils.getContext());
        String name = current.getDisplayLanguage();
        return name+"";
    }
    public static void updateEnglishFlag(Context context){
        Locale current = LanguageHelper.getCurrentLocale(context);
        String name = current.getDisplayLanguage();
        // getDisplayLanguage names the language in the default locale, so this matches only when
        // that name comes out as "English"; the flag stays 0 until this method runs.
        englishFlag = name.equals("English")?1:0;
    }
    public static int getEnglishFlag(){
        return englishFlag;
    }

}
