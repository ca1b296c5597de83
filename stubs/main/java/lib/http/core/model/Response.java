package lib.http.core.model;

/**
 * Stands in for lib.http.core's response (not served by any registry): the reply body.
 */
public class Response<T> {
    private final T body;

    public Response(T body) {
        this.body = body;
    }

    public T body() {
        return body;
    }
}
