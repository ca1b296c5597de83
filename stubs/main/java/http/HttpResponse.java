package http;

/**
 * Stands in for the OkGo-style HTTP client's response (not served by any registry), as its callers
 * read it: the body, which setData replaces with the reply's data part, and the reply's code.
 */
public class HttpResponse<T> {
    private T body;
    private int code;
    private String message;

    public HttpResponse(T body) {
        this.body = body;
    }

    public T getBody() {
        return body;
    }

    public T body() {
        return body;
    }

    public int getCode() {
        return code;
    }

    public int code() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @SuppressWarnings("unchecked")
    public void setData(String data) {
        body = (T) data;
    }
}
