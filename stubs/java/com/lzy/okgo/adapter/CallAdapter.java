/*
 * Stand-in for OkGo (adapter.CallAdapter): turns a prepared Call into what Request.adapt returns
 * (ObservableResponse makes an RxJava 2 Observable of it).
 */
package com.lzy.okgo.adapter;

public interface CallAdapter<T, R> {
    R adapt(Call<T> call);
}
