package lib.http.core.request;

import java.io.IOException;

import http.HttpUtils;
import http.Logger;
import lib.http.core.HttpClient;
import lib.http.core.callback.ResponseCallback;
import lib.http.core.model.Response;
import lib.http.core.request.base.Request;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;

/**
 * Stands in for lib.http.core's form POST request (not served by any registry): sends the params in
 * the background and hands a successful reply's body to the callback on the main thread.
 */
public class HttpRequest extends Request {
    public HttpRequest(String url) {
        super(url);
    }

    public void execute(ResponseCallback callback) {
        FormBody.Builder form = new FormBody.Builder();
        params.forEach(form::add);
        okhttp3.Request request = new okhttp3.Request.Builder().url(url).tag(tag).post(form.build()).build();
        HttpClient.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.logException(e);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                if (!response.isSuccessful()) {
                    Logger.logException(new IOException("HTTP " + response.code()));
                    response.close();
                    return;
                }
                Response<String> result = new Response<>(response.body().string());
                HttpUtils.postToMainThread(() -> callback.onSuccess(result));
            }
        });
    }
}
