package lib.http.core;

import lib.http.core.request.HttpRequest;
import lib.http.core.request.base.Request;
import okhttp3.OkHttpClient;

/**
 * Stands in for the second HTTP client the test splash uses (lib.http.core, not served by any
 * registry): makes form POST requests sent on one okhttp client.
 */
public class HttpClient {
    private static final OkHttpClient client = new OkHttpClient();

    public static Request newRequest(String url) {
        return new HttpRequest(url);
    }

    public static OkHttpClient getOkHttpClient() {
        return client;
    }
}
