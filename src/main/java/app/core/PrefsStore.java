/*
 * Wraps one private SharedPreferences file, appconfig, behind static get and put calls that pick
 * the typed accessor from the runtime class of the default or value, storing any other type as a
 * JSON string. init must run before any other call, since every method uses the static prefs it
 * opens.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import json.JsonUtils;

public class PrefsStore {
    private static SharedPreferences prefs;
    private static String prefsFileName = "appconfig";
    private static PrefsStore instance;

    private PrefsStore(Context context, String fileName) {
        prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /**
     * Only the first call opens the file; later calls, even with another context, keep the
     * existing one.
     */
    public static void init(Context context) {
        if (instance == null) {
            instance = new PrefsStore(context, prefsFileName);
        }
    }

    /**
     * A null initV throws before the try. If the stored value has another type, the typed getter's
     * exception is caught and the empty string is returned, so getValue("n", 5) on a key saved as
     * a String yields "" rather than 5.
     */
    public static Object getValue(String key, Object initV) {
        Object value = "";
        String type = initV.getClass().getSimpleName();
        try {
            switch (type) {
                case "Integer":
                    value = prefs.getInt(key, (int) initV);
                    break;
                case "Boolean":
                    value = prefs.getBoolean(key, (boolean) initV);
                    break;
                case "Long":
                    value = prefs.getLong(key, (long) initV);
                    break;
                case "Float":
                    value = prefs.getFloat(key, (float) initV);
                    break;
                case "String":
                    value = prefs.getString(key, (String) initV);
                    break;
                default:
                    // 其他类型以 JSON 字符串保存
                    String str = prefs.getString(key, "");
                    // An absent or empty JSON string leaves the result as the empty string instead
                    // of initV.
                    if (!str.equals("") && str.length() > 0) {
                        value = JsonUtils.fromJson(str, initV.getClass());
                    }
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }

    /**
     * Returns false only when a cast or JSON conversion throws; apply still runs then and writes
     * asynchronously, so true means the edit was queued, not that it is on disk.
     */
    public static boolean putValue(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        String type = value.getClass().getSimpleName();
        boolean success = false;
        try {
            switch (type) {
                case "Integer":
                    editor.putInt(key, (int) value);
                    break;
                case "Boolean":
                    editor.putBoolean(key, (boolean) value);
                    break;
                case "Long":
                    editor.putLong(key, (long) value);
                    break;
                case "Float":
                    editor.putFloat(key, (float) value);
                    break;
                case "String":
                    editor.putString(key, (String) value);
                    break;
                default:
                    editor.putString(key, JsonUtils.toJson(value));
            }
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        editor.apply();
        return success;
    }

    public static void clearAll() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.commit();
    }

}
