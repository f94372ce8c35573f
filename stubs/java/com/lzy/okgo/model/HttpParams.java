/*
 * Stand-in for OkGo (HttpParams): the text parameters of a request, in insertion order. put()
 * replaces an earlier value of the same key. Files are added on PostRequest itself.
 */
package com.lzy.okgo.model;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class HttpParams {

    private final Map<String, String> urlParams = new LinkedHashMap<>();

    public void put(String key, String value) {
        urlParams.put(key, value);
    }

    /** The parameters as put, read by the requests when they build the HTTP call. */
    public Map<String, String> getUrlParams() {
        return Collections.unmodifiableMap(urlParams);
    }
}
