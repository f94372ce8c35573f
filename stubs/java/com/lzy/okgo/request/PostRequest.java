/*
 * Stand-in for OkGo (request.PostRequest): a POST. Its body is, in this order of precedence, the
 * body given by upRequestBody or upJson (params then go into the query string), a multipart form
 * when files were added (params become text parts), or a url-encoded form of the params.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostRequest<T> extends Request<T, PostRequest<T>> {

    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    private final Map<String, List<File>> files = new LinkedHashMap<>();
    private RequestBody requestBody;

    public PostRequest(String url) {
        super(url);
    }

    /** Adds a file part; the same key may be given several times. */
    public PostRequest<T> params(String key, File file) {
        List<File> list = files.get(key);
        if (list == null) {
            list = new ArrayList<>();
            files.put(key, list);
        }
        list.add(file);
        return this;
    }

    public PostRequest<T> upJson(String json) {
        requestBody = RequestBody.create(JSON, json);
        return this;
    }

    public PostRequest<T> upRequestBody(RequestBody body) {
        requestBody = body;
        return this;
    }

    @Override
    public okhttp3.Request generateRequest() {
        if (requestBody != null) {
            return requestBuilder(urlWithParams()).post(requestBody).build();
        }
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            throw new IllegalArgumentException("Malformed url: " + url);
        }
        return requestBuilder(httpUrl).post(files.isEmpty() ? formBody() : multipartBody()).build();
    }

    private RequestBody formBody() {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.add(param.getKey(), param.getValue());
        }
        return builder.build();
    }

    private RequestBody multipartBody() {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.addFormDataPart(param.getKey(), param.getValue());
        }
        for (Map.Entry<String, List<File>> entry : files.entrySet()) {
            for (File file : entry.getValue()) {
                String type = URLConnection.guessContentTypeFromName(file.getName());
                MediaType mediaType = type == null ? OCTET_STREAM : MediaType.parse(type);
                builder.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(mediaType, file));
            }
        }
        return builder.build();
    }
}
