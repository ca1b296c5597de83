/*
 * Builds POST requests to the builder's url with its tag attached.
 */
package request;

import base.AbstractBuilder;

import okhttp3.RequestBody;
import okhttp3.Request;

public class RequestBuilder<T> extends AbstractBuilder<T, RequestBuilder<T>> {
    public RequestBuilder(String url) {
        super(url);
        // Multipart is turned on by default, so the body is built as multipart even without files.
        setMultipart(true);
    }

    @Override
    public Request generateRequest(RequestBody requestBody) {
        return newRequestBuilder(requestBody).post(requestBody).url(this.url).tag(this.tag).build();
    }
}
