/*
 * Prints the stack traces of non-null exceptions while the debug flag is true.
 */
package http;

public class Logger {
    private static boolean debug = true;

    public static void logException(Throwable th) {
        if (debug && th != null) {
            th.printStackTrace();
        }
    }

    public static void logMessage(String tag, String message) {
    }
}
