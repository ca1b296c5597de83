package lib.http.core.request.base;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;

/**
 * Stands in for lib.http.core's request (not served by any registry): its URL, tag and form params.
 * The system property btremote.adserver, when set, replaces the scheme, host and port of the URL.
 */
public abstract class Request {
    protected final String url;
    protected Object tag;
    protected final Map<String, String> params = new LinkedHashMap<>();

    protected Request(String url) {
        String server = System.getProperty("btremote.adserver");
        HttpUrl to = server == null ? null : HttpUrl.get(server);
        this.url = to == null ? url : HttpUrl.get(url).newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).toString();
    }

    public Request tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public Request param(String key, String value) {
        params.put(key, value);
        return this;
    }
}
