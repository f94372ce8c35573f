/*
 * Stand-in for okrx2 (ObservableResponse), on RxJava 2: adapts an OkGo request to an Observable that
 * sends the request when subscribed (on the subscribing thread), emits one Response with the
 * converted body (whatever the HTTP status) and completes. Transport and conversion failures go to
 * onError. Disposing cancels the HTTP call.
 */
package com.lzy.okrx2.adapter;

import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.model.Response;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;

public class ObservableResponse<T> implements CallAdapter<T, Observable<Response<T>>> {

    @Override
    public Observable<Response<T>> adapt(final Call<T> call) {
        return Observable.create(new ObservableOnSubscribe<Response<T>>() {
            @Override
            public void subscribe(ObservableEmitter<Response<T>> emitter) {
                final Call<T> fresh = call.clone();
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() {
                        fresh.cancel();
                    }
                });
                Response<T> response;
                try {
                    response = fresh.execute();
                } catch (Throwable t) {
                    emitter.tryOnError(t);
                    return;
                }
                if (!emitter.isDisposed()) {
                    emitter.onNext(response);
                    emitter.onComplete();
                }
            }
        });
    }
}
