/*
 * Keeps the chosen skin key in preferences and turns it into colours each time one is read.
 * getColor checks whether a requested resource is one of the THEMED colours. If so, it returns the
 * current skin's colour, found by matching the stored key against getThemeItems; otherwise it
 * returns the resource's own colour. isDarkTheme, resolveColor, getColorString and getThemeColor
 * only forward to isDarkMode, getColor and getHexColor.
 */
package theme;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.core.content.ContextCompat;

import com.android.base.utils.PreferenceUtils;
import com.android.base.utils.Utils;
import com.android.superli.btremote.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's skins: the chosen one is kept in the settings, and the theme colours of the screens
 * are read through here so that they follow it.
 */
public class ColorResolver {
    private static final String KEY = "theme_key";
    private static final String DARK = "dark";
    /** Colours that take the skin's colour. */
    private static final int[] THEMED = {R.color.colorPrimary, R.color.colorTheme, R.color.theme_color,
            R.color.bt_blue, R.color.dashboard_start, R.color.indicator_color, R.color.pullLoadThemeColor,
            R.color.dot_color, R.color.item_hid_icon, R.color.button_bg};

    /**
     * The keys here are what setTheme stores and what themeColor matches; the list and its labels
     * are rebuilt on every call.
     */
    public static List<ThemeItem> getThemeItems() {
        Context context = Utils.getContext();
        List<ThemeItem> list = new ArrayList<>();
        list.add(new ThemeItem(context.getString(R.string.theme_blue), R.color.theme_blue, "blue"));
        list.add(new ThemeItem(context.getString(R.string.theme_red), R.color.theme_red, "red"));
        list.add(new ThemeItem(context.getString(R.string.theme_green), R.color.green, "green"));
        list.add(new ThemeItem(context.getString(R.string.theme_purple), R.color.theme_purple, "purple"));
        list.add(new ThemeItem(context.getString(R.string.theme_dark), R.color.dark, DARK));
        return list;
    }

    public static String getCurrentTheme() {
        // With nothing stored, the blue skin is the current one.
        return (String) PreferenceUtils.get(KEY, "blue");
    }

    public static void setTheme(String key) {
        PreferenceUtils.put(KEY, key);
    }

    public static boolean isDarkMode() {
        return DARK.equals(getCurrentTheme());
    }

    public static boolean isDarkTheme() {
        return isDarkMode();
    }

    /**
     * A stored key with no matching item, say "orange", falls back to the blue colour.
     */
    private static int themeColor(Context context) {
        for (ThemeItem item : getThemeItems()) {
            if (item.key.equals(getCurrentTheme())) {
                return ContextCompat.getColor(context, item.colorRes);
            }
        }
        return ContextCompat.getColor(context, R.color.theme_blue);
    }

    /**
     * R.color.button_bg, for example, gives the skin colour whatever its own value is, while a
     * resource not listed in THEMED gives its own colour.
     */
    public static int getColor(Context context, int colorRes) {
        for (int themed : THEMED) {
            if (themed == colorRes) {
                return themeColor(context);
            }
        }
        return ContextCompat.getColor(context, colorRes);
    }

    public static int resolveColor(Context context, int colorRes) {
        return getColor(context, colorRes);
    }

    public static ColorStateList getAttrColorStateList(Context context, int attr) {
        return ColorStateList.valueOf(themeColor(context));
    }

    public static String getHexColor() {
        // Masking with 0xFFFFFF drops the alpha byte, so the colour 0xFF3F51B5 becomes "#3F51B5".
        return String.format("#%06X", 0xFFFFFF & themeColor(Utils.getContext()));
    }

    public static String getColorString() {
        return getHexColor();
    }

    public static String getThemeColor() {
        return getHexColor();
    }
}
