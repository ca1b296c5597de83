package callback;

import http.HttpResponse;
import network.RawBody;
import request.Request;

/**
 * Stands in for the OkGo-style HTTP client's callback (not served by any registry). A request calls
 * onStart before its body is built, parseBody off the main thread, then onResponse or onError and
 * onFinish on the main thread.
 */
public abstract class HttpCallback<T> {
    public void onStart(Request<T, ? extends Request> request) {
    }

    public abstract void onResponse(HttpResponse<T> response);

    public void onError(HttpResponse<T> response) {
    }

    public void onFinish() {
    }

    public abstract T parseBody(RawBody body);
}
