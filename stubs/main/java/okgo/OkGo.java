package okgo;

import android.app.Application;

import cache.CacheMode;
import model.HttpHeaders;
import model.RequestParams;
import okhttp3.OkHttpClient;

/**
 * Stands in for the OkGo-style HTTP client's global setup (not served by any registry): holds the
 * okhttp client, retry count and the headers and params every request starts with.
 */
public class OkGo {
    private static final OkGo instance = new OkGo();

    private OkHttpClient client = new OkHttpClient();
    private CacheMode cacheMode = CacheMode.NO_CACHE;
    private long cacheTime = -1;
    private int retryCount;
    private final HttpHeaders commonHeaders = new HttpHeaders();
    private final RequestParams commonParams = new RequestParams();

    public static OkGo getInstance() {
        return instance;
    }

    public OkGo init(Application app) {
        // Ignores the application, where OkGo's init stores it as the context that getContext
        // returns.
        return this;
    }

    public OkGo setOkHttpClient(OkHttpClient client) {
        this.client = client;
        return this;
    }

    public OkGo setCacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    public OkGo setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
        return this;
    }

    public OkGo setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public OkGo addCommonHeaders(HttpHeaders headers) {
        commonHeaders.headersMap.putAll(headers.headersMap);
        return this;
    }

    public OkGo addCommonParams(RequestParams params) {
        commonParams.urlParamsMap.putAll(params.urlParamsMap);
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public HttpHeaders getCommonHeaders() {
        return commonHeaders;
    }

    public RequestParams getCommonParams() {
        return commonParams;
    }
}
