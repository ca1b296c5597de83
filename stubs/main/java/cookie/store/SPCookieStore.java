package cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Stands in for the OkGo-style HTTP client's persistent cookie store (not served by
 * any registry): keeps each host's cookies in SharedPreferences.
 */
public class SPCookieStore {
    private final SharedPreferences prefs;

    public SPCookieStore(Context context) {
        prefs = context.getSharedPreferences("okgo_cookie", Context.MODE_PRIVATE);
    }

    public void save(HttpUrl url, List<Cookie> cookies) {
        Set<String> saved = new HashSet<>(prefs.getStringSet(url.host(), new HashSet<>()));
        for (Cookie cookie : cookies) {
            // A saved cookie of the same name is replaced whatever its domain or path, while
            // OkGo's store keys cookies by name and domain.
            saved.removeIf(line -> line.startsWith(cookie.name() + "="));
            saved.add(cookie.toString());
        }
        prefs.edit().putStringSet(url.host(), saved).apply();
    }

    public List<Cookie> load(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        for (String line : prefs.getStringSet(url.host(), new HashSet<>())) {
            Cookie cookie = Cookie.parse(url, line);
            if (cookie != null && cookie.expiresAt() > System.currentTimeMillis() && cookie.matches(url)) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }
}
