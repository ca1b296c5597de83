package converter;

import java.io.IOException;
import java.io.UncheckedIOException;

import network.RawBody;

/** Stands in for the OkGo-style HTTP client's string converter (not served by any registry): the body as text. */
public class StringConverter {
    public String convert(RawBody body) {
        try {
            return body.response().body().string();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
