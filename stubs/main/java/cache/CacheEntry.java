package cache;

import model.HttpHeaders;

/** Stands in for the OkGo-style HTTP client's cache record (not served by any registry). */
public class CacheEntry<T> {
    private String key;
    private T data;
    private long expireTime;
    private HttpHeaders responseHeaders;

    public void setKey(String key) {
        this.key = key;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public HttpHeaders getResponseHeaders() {
        return responseHeaders;
    }

    public void setResponseHeaders(HttpHeaders responseHeaders) {
        this.responseHeaders = responseHeaders;
    }
}
