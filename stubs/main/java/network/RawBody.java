package network;

import okhttp3.Response;

/** Stands in for the OkGo-style HTTP client's raw response (not served by any registry): okhttp's response. */
public class RawBody {
    private final Response response;

    public RawBody(Response response) {
        this.response = response;
    }

    public Response response() {
        return response;
    }

    public void close() {
        response.close();
    }
}
