/*
 * Turns request settings into OkHttp objects: header sets, query strings appended to URLs, and
 * either form-encoded or multipart bodies. It also holds a null check that throws with a message
 * and a helper that posts work to the application's main handler.
 */
package http;

import model.RequestParams;
import model.HttpHeaders;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Request;

public class HttpUtils {
    /**
     * An empty map leaves the builder untouched. Otherwise builder.headers replaces any headers it
     * already had.
     */
    public static Request.Builder applyHeaders(Request.Builder builder, HttpHeaders httpHeaders) {
        if (httpHeaders.headersMap.isEmpty()) {
            return builder;
        }
        Headers.Builder headersBuilder = new Headers.Builder();
        try {
            for (Map.Entry<String, String> entry : httpHeaders.headersMap.entrySet()) {
                headersBuilder.add(entry.getKey(), entry.getValue());
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        builder.headers(headersBuilder.build());
        return builder;
    }

    public static String appendQuery(String url, Map<String, List<String>> map) {
        try {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(url);
            // An existing query gets '&'. A match at index 0 is not counted.
            if (url.indexOf('&') > 0 || url.indexOf('?') > 0) {
                stringBuilder.append("&");
            } else {
                stringBuilder.append("?");
            }
            for (Map.Entry<String, List<String>> entry : map.entrySet()) {
                for (String value : entry.getValue()) {
                    String encode = URLEncoder.encode(value, "UTF-8");
                    stringBuilder.append(entry.getKey());
                    stringBuilder.append("=");
                    stringBuilder.append(encode);
                    stringBuilder.append("&");
                }
            }
            // Drops the trailing '&'. With an empty map this removes the separator added above, so
            // the url comes back unchanged.
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            return stringBuilder.toString();
        } catch (UnsupportedEncodingException e) {
            Logger.logException(e);
            return url;
        }
    }

    /**
     * Builds a URL-encoded form only when there are no files and isMultipart is false. Otherwise it builds
     * multipart, with text parts before file parts.
     */
    public static RequestBody buildBody(RequestParams requestParams, boolean isMultipart) {
        if (requestParams.fileParamsMap.isEmpty() && !isMultipart) {
            FormBody.Builder builder = new FormBody.Builder();
            for (String key : requestParams.urlParamsMap.keySet()) {
                for (String value : requestParams.urlParamsMap.get(key)) {
                    builder.add(key, value);
                }
            }
            return builder.build();
        }
        // Text parameters go in before file parts, so the server receives the fields first.
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (!requestParams.urlParamsMap.isEmpty()) {
            for (Map.Entry<String, List<String>> entry : requestParams.urlParamsMap.entrySet()) {
                for (String value : entry.getValue()) {
                    multipartBuilder.addFormDataPart(entry.getKey(), value);
                }
            }
        }
        for (Map.Entry<String, List<RequestParams.FileWrapper>> fileEntry : requestParams.fileParamsMap.entrySet()) {
            for (RequestParams.FileWrapper fileWrapper : fileEntry.getValue()) {
                // Each file gets its own part under the entry's key, using the wrapper's file name
                // and content type.
                multipartBuilder.addFormDataPart(fileEntry.getKey(), fileWrapper.fileName, RequestBody.create(fileWrapper.contentType, fileWrapper.file));
            }
        }
        return multipartBuilder.build();
    }

    /**
     * Returns the argument so that it can be checked and assigned in one expression.
     */
    public static <T> T checkNotNull(T object, String message) {
        if (object != null) {
            return object;
        }
        throw new NullPointerException(message);
    }

    public static void postToMainThread(Runnable runnable) {
        // Runs the runnable later on the looper of the handler that AppContext provides, not on
        // the caller's thread.
        AppContext.getInstance().getHandler().post(runnable);
    }
}
