package log;

import android.util.Log;

/**
 * The app's logger: every call writes one line to the Android log under one tag.
 */
public class LogUtils {
    private static final String TAG = "btremote";

    public static void d(String msg) {
        Log.d(TAG, "" + msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, "" + msg);
    }

    public static void log(String msg) {
        Log.i(TAG, "" + msg);
    }

    public static void logError(String msg) {
        Log.e(TAG, "" + msg);
    }
}
