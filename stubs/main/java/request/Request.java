package request;

import model.RequestParams;

/** Stands in for the OkGo-style HTTP client's request (not served by any registry): headers and params. */
public abstract class Request<T, R extends Request> extends base.Request {
    protected RequestParams params = new RequestParams();

    public RequestParams getParams() {
        return params;
    }
}
