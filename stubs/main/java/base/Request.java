package base;

import model.HttpHeaders;

/** Stands in for the OkGo-style HTTP client's request base (not served by any registry): its headers. */
public abstract class Request {
    protected HttpHeaders headers = new HttpHeaders();

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }
}
