/*
 * Stand-in for OkGo (request.GetRequest): a GET whose params go into the url's query string.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    public okhttp3.Request generateRequest() {
        return requestBuilder(urlWithParams()).get().build();
    }
}
