package request;

import base.AbstractBuilder;

import httpclient.RequestBody;
import httpclient.Response;

public class RequestBuilder<T> extends AbstractBuilder<T, RequestBuilder<T>> {
    public RequestBuilder(String str) {
        super(str);
        setMultipart(true);
    }

    @Override
    public Response generateRequest(RequestBody requestBody) {
        // Always sends the given body as a POST, with url and tag taken from this builder.
        return newRequestBuilder(requestBody).post(requestBody).url(this.url).tag(this.tag).build();
    }
}
