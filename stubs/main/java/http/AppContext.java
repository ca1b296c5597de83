package http;

import android.os.Handler;
import android.os.Looper;

import request.RequestBuilder;

/**
 * Stands in for the OkGo-style HTTP client's entry point (not served by any registry): a request
 * builder for a URL, and the main-thread handler that callbacks are delivered on.
 */
public class AppContext {
    private static final AppContext instance = new AppContext();

    public static AppContext getInstance() {
        return instance;
    }

    public Handler getHandler() {
        return new Handler(Looper.getMainLooper());
    }

    public static RequestBuilder<String> get(String url) {
        return new RequestBuilder<>(url);
    }

    public static RequestBuilder<String> post(String url) {
        return new RequestBuilder<>(url);
    }

    public static RequestBuilder<String> request(String url) {
        return new RequestBuilder<>(url);
    }
}
