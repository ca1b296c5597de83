package com.android.base;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Stands in for the app's request codec (the `data` field and every reply body): Base64 of the
 * UTF-8 text, the encoding the stub server in stubs/test shares.
 */
public class CheckUtil {
    public static String encode(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    public static String decode(String text) {
        return new String(Base64.getDecoder().decode(text.trim()), StandardCharsets.UTF_8);
    }
}
