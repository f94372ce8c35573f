/*
 * Stand-in for OkGo (model.Response): what an executed request gives back: the converted body,
 * whatever the HTTP status was.
 */
package com.lzy.okgo.model;

public class Response<T> {

    private final T body;

    public Response(T body) {
        this.body = body;
    }

    public T body() {
        return body;
    }
}
