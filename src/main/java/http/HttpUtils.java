package http;

import http.AppContext;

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
     * With no headers the builder is returned unchanged; otherwise its headers are replaced. A
     * rejected name or value stops the loop, keeping only the entries added before it.
     */
    public static Request.Builder applyHeaders(Request.Builder builder, HttpHeaders httpHeaders) {
        if (httpHeaders.headersMap.isEmpty()) {
            return builder;
        }
        Headers.Builder builder2 = new Headers.Builder();
        try {
            for (Map.Entry<String, String> entry : httpHeaders.headersMap.entrySet()) {
                builder2.add(entry.getKey(), entry.getValue());
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        builder.headers(builder2.build());
        return builder;
    }

    public static String appendQuery(String str, Map<String, List<String>> map) {
        try {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(str);
            // 38 is '&' and 63 is '?', so an existing query gets '&'. A match at index 0 is not
            // counted.
            if (str.indexOf(38) > 0 || str.indexOf(63) > 0) {
                stringBuilder.append("&");
            } else {
                stringBuilder.append("?");
            }
            for (Map.Entry<String, List<String>> entry : map.entrySet()) {
                for (String str2 : entry.getValue()) {
                    // Only values are URL-encoded; keys are appended as given.
                    String encode = URLEncoder.encode(str2, "UTF-8");
                    stringBuilder.append(entry.getKey());
                    stringBuilder.append("=");
                    stringBuilder.append(encode);
                    stringBuilder.append("&");
                }
            }
            // Drops the trailing '&', or the separator itself when the map is empty. For example,
            // "a.com" with {k:[v]} gives "a.com?k=v".
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            return stringBuilder.toString();
        } catch (UnsupportedEncodingException e) {
            Logger.logException(e);
            return str;
        }
    }

    /**
     * Builds a URL-encoded form only when there are no files and z is false. Otherwise it builds
     * multipart, with text parts before file parts.
     */
    public static RequestBody buildBody(RequestParams requestParams, boolean z) {
        if (requestParams.fileParamsMap.isEmpty() && !z) {
            FormBody.Builder builder = new FormBody.Builder();
            for (String str : requestParams.urlParamsMap.keySet()) {
                for (String value : requestParams.urlParamsMap.get(str)) {
                    builder.add(str, value);
                }
            }
            return builder.build();
        }
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (!requestParams.urlParamsMap.isEmpty()) {
            for (Map.Entry<String, List<String>> entry : requestParams.urlParamsMap.entrySet()) {
                for (String str2 : entry.getValue()) {
                    multipartBuilder.addFormDataPart(entry.getKey(), str2);
                }
            }
        }
        for (Map.Entry<String, List<RequestParams.FileWrapper>> entry2 : requestParams.fileParamsMap.entrySet()) {
            for (RequestParams.FileWrapper fileWrapper : entry2.getValue()) {
                multipartBuilder.addFormDataPart(entry2.getKey(), fileWrapper.fileName, RequestBody.create(fileWrapper.contentType, fileWrapper.file));
            }
        }
        return multipartBuilder.build();
    }

    public static <T> T checkNotNull(T t, String str) {
        if (t != null) {
            return t;
        }
        throw new NullPointerException(str);
    }

    /**
     * Always runs later through the AppContext handler, never inline.
     */
    public static void postToMainThread(Runnable runnable) {
        AppContext.getInstance().getHandler().post(runnable);
    }
}
