/*
 * Stand-in for OkGo (convert.Converter): turns the raw OkHttp response into the request's body type.
 */
package com.lzy.okgo.convert;

public interface Converter<T> {
    T convertResponse(okhttp3.Response response) throws Throwable;
}
