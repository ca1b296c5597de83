package http;

import base.Request;

import model.HttpHeaders;

import cache.CacheEntry;
import cache.CacheMode;

import android.text.TextUtils;

import java.util.Locale;
import java.util.StringTokenizer;

import okhttp3.Headers;

public class CacheHelper {
    public static <T> void addConditionalHeaders(Request request, CacheEntry<T> cacheEntry, CacheMode cacheMode) {
        if (cacheEntry != null && cacheMode == CacheMode.DEFAULT) {
            HttpHeaders responseHeaders = cacheEntry.getResponseHeaders();
            if (responseHeaders != null) {
                String eTag = responseHeaders.get("ETag");
                if (eTag != null) {
                    request.addHeader("If-None-Match", eTag);
                }
                // Only a positive parsed time adds If-Modified-Since, and the value sent is
                // reformatted as GMT rather than copied.
                long lastModified = HttpHeaders.parseLastModified(responseHeaders.get("Last-Modified"));
                if (lastModified > 0) {
                    request.addHeader("If-Modified-Since", HttpHeaders.formatMillisToGMT(lastModified));
                }
            }
        }
    }

    public static <T> CacheEntry<T> buildCacheEntry(Headers headers, T data, CacheMode cacheMode, String key) {
        long expires;
        if (cacheMode == CacheMode.DEFAULT) {
            long date = HttpHeaders.parseDate(headers.get("Date"));
            expires = HttpHeaders.parseExpires(headers.get("Expires"));
            String cacheControl = HttpHeaders.getCacheControl(headers.get("Cache-Control"), headers.get("Pragma"));
            if (TextUtils.isEmpty(cacheControl) && expires <= 0) {
                return null;
            }
            long maxAge;
            if (TextUtils.isEmpty(cacheControl)) {
                maxAge = 0;
            } else {
                StringTokenizer stringTokenizer = new StringTokenizer(cacheControl, ",");
                maxAge = 0;
                while (stringTokenizer.hasMoreTokens()) {
                    // Directives are trimmed and lower-cased, so "Max-Age=60" matches; no-cache or
                    // no-store anywhere rejects the whole response.
                    String directive = stringTokenizer.nextToken().trim().toLowerCase(Locale.getDefault());
                    if (directive.equals("no-cache") || directive.equals("no-store")) {
                        return null;
                    }
                    if (directive.startsWith("max-age=")) {
                        try {
                            // The number starts after the eight characters of "max-age=". A
                            // non-numeric value is logged and skipped, and zero or below rejects
                            // caching.
                            long parsedMaxAge = Long.parseLong(directive.substring(8));
                            if (parsedMaxAge <= 0) {
                                return null;
                            }
                            maxAge = parsedMaxAge;
                        } catch (Exception e) {
                            Logger.logException(e);
                        }
                    }
                }
            }
            long currentTimeMillis = System.currentTimeMillis();
            // A missing server Date falls back to the local clock so that max-age still has a base
            // time.
            if (date <= 0) {
                date = currentTimeMillis;
            }
            // max-age wins over Expires: Date 1,000,000 ms with max-age=60 gives expires
            // 1,060,000. Without it, a negative Expires is clamped to 0.
            if (maxAge > 0) {
                expires = date + (maxAge * 1000);
            } else if (expires < 0) {
                expires = 0;
            }
        } else {
            expires = System.currentTimeMillis();
        }
        HttpHeaders httpHeaders = new HttpHeaders();
        // headers.get returns the last value of a repeated name, so one value is stored per name.
        for (String name : headers.names()) {
            httpHeaders.put(name, headers.get(name));
        }
        CacheEntry<T> cacheEntry = new CacheEntry<>();
        cacheEntry.setKey(key);
        cacheEntry.setData(data);
        cacheEntry.setExpireTime(expires);
        cacheEntry.setResponseHeaders(httpHeaders);
        return cacheEntry;
    }
}
