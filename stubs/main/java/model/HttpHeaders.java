package model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Stands in for the OkGo-style HTTP client's header map (not served by any registry), with the
 * HTTP-date helpers its cache code uses.
 */
public class HttpHeaders {
    public LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        headersMap.put(key, value);
    }

    public String get(String key) {
        return headersMap.get(key);
    }

    private static SimpleDateFormat gmtFormat() {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format;
    }

    /** Millis of an HTTP date; {@code invalid} when it is missing or unparsable. */
    private static long parse(String date, long invalid) {
        try {
            return date == null ? invalid : gmtFormat().parse(date).getTime();
        } catch (ParseException e) {
            return invalid;
        }
    }

    public static long parseDate(String date) {
        return parse(date, 0);
    }

    /** An unparsable Expires (such as "0") means already expired. */
    public static long parseExpires(String expires) {
        return parse(expires, -1);
    }

    public static long parseLastModified(String lastModified) {
        return parse(lastModified, 0);
    }

    /** Cache-Control, or Pragma when there is none. */
    public static String getCacheControl(String cacheControl, String pragma) {
        return cacheControl != null ? cacheControl : pragma;
    }

    public static String formatMillisToGMT(long millis) {
        return gmtFormat().format(new Date(millis));
    }
}
