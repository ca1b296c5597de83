/*
 * Writes to Android's log under the single tag "btremote"; debug and d are the same call, and
 * String.valueOf turns a null message into the text "null".
 */
package log;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "btremote";

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logError(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
