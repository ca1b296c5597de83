package model;

import java.io.File;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.MediaType;

/**
 * Stands in for the OkGo-style HTTP client's request parameters (not served by any registry): text
 * params and file params by key.
 */
public class RequestParams {
    public LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();
    public LinkedHashMap<String, List<FileWrapper>> fileParamsMap = new LinkedHashMap<>();

    /** Replaces any value the key had. */
    public void put(String key, String value) {
        urlParamsMap.put(key, Collections.singletonList(value));
    }

    public void clear() {
        urlParamsMap.clear();
        fileParamsMap.clear();
    }

    public static class FileWrapper {
        public File file;
        public String fileName;
        public MediaType contentType;
    }
}
