package threading;

public class StringUtils {
    /**
     * With trim set, a whitespace-only string counts as empty. Null is always empty.
     */
    public static boolean isEmpty(String str, boolean trim) {
        if (str == null) {
            return true;
        }
        if (trim) {
            str = str.trim();
        }
        return str.length() <= 0;
    }

    /**
     * Never returns null.
     */
    public static String trim(String str) {
        return trimToEmpty(str);
    }

    public static boolean isNotEmpty(String str, boolean trim) {
        return !isEmpty(str, trim);
    }

    public static String trimToEmpty(String str) {
        return str == null ? "" : str.trim();
    }
}
