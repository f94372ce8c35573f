/*
 * Stand-in for OkGo (adapter.Call): one prepared request. execute() sends it through OkGo's
 * OkHttpClient on the calling thread and converts the response with the request's converter;
 * cancel() cancels it. Each execution needs its own Call: clone() gives a fresh one.
 */
package com.lzy.okgo.adapter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public class Call<T> {

    private final Request<T, ?> request;
    private volatile okhttp3.Call rawCall;
    private volatile boolean canceled;

    public Call(Request<T, ?> request) {
        this.request = request;
    }

    public Response<T> execute() throws Throwable {
        Converter<T> converter = request.getConverter();
        if (converter == null) {
            throw new IllegalStateException("No converter set on the request");
        }
        okhttp3.Call call = OkGo.getInstance().getOkHttpClient().newCall(request.generateRequest());
        rawCall = call;
        if (canceled) {
            call.cancel();
        }
        try (okhttp3.Response response = call.execute()) {
            return new Response<>(converter.convertResponse(response));
        }
    }

    public void cancel() {
        canceled = true;
        okhttp3.Call call = rawCall;
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public Call<T> clone() {
        return new Call<>(request);
    }
}
