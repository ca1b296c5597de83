package base;

import java.io.IOException;

import callback.HttpCallback;
import http.HttpResponse;
import http.HttpUtils;
import http.Logger;
import network.RawBody;
import okgo.OkGo;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Stands in for the OkGo-style HTTP client's body request (not served by any registry): collects tag,
 * params and headers, sends the request on okhttp with the set retry count and calls the callback.
 * The system property btremote.server, when set, replaces the scheme, host and port of the URL.
 */
@SuppressWarnings("unchecked")
public abstract class AbstractBuilder<T, R extends AbstractBuilder> extends request.Request<T, R> {
    protected String url;
    protected Object tag;
    private boolean multipart;

    public AbstractBuilder(String url) {
        String server = System.getProperty("btremote.server");
        HttpUrl to = server == null ? null : HttpUrl.get(server);
        this.url = to == null ? url : HttpUrl.get(url).newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).toString();
        headers.headersMap.putAll(OkGo.getInstance().getCommonHeaders().headersMap);
        params.urlParamsMap.putAll(OkGo.getInstance().getCommonParams().urlParamsMap);
    }

    public void setMultipart(boolean multipart) {
        this.multipart = multipart;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R param(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    public R params(String key, String value) {
        return param(key, value);
    }

    public R addParam(String key, String value) {
        return param(key, value);
    }

    public R addParam(String key, int value) {
        return param(key, String.valueOf(value));
    }

    protected okhttp3.Request.Builder newRequestBuilder(RequestBody body) {
        return HttpUtils.applyHeaders(new okhttp3.Request.Builder(), headers);
    }

    public abstract okhttp3.Request generateRequest(RequestBody body);

    public void enqueue(HttpCallback<T> callback) {
        execute(callback);
    }

    /** Sends the request in the background; the callback's results come on the main thread. */
    public void execute(HttpCallback<T> callback) {
        callback.onStart(this);
        okhttp3.Request request = generateRequest(HttpUtils.buildBody(params, multipart));
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            private int retries;

            @Override
            public void onFailure(Call call, IOException e) {
                if (retries++ < OkGo.getInstance().getRetryCount()) {
                    call.clone().enqueue(this);
                } else {
                    fail(callback, e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    response.close();
                    fail(callback, new IOException("HTTP " + response.code()));
                    return;
                }
                try {
                    HttpResponse<T> result = new HttpResponse<>(callback.parseBody(new RawBody(response)));
                    HttpUtils.postToMainThread(() -> {
                        callback.onResponse(result);
                        callback.onFinish();
                    });
                } catch (RuntimeException e) {
                    fail(callback, e);
                }
            }
        });
    }

    private void fail(HttpCallback<T> callback, Exception e) {
        Logger.logException(e);
        HttpUtils.postToMainThread(() -> {
            // onError gets a response with a null body and no exception, so the failure shows only
            // in the log; OkGo's error response carries the exception.
            callback.onError(new HttpResponse<>(null));
            callback.onFinish();
        });
    }
}
