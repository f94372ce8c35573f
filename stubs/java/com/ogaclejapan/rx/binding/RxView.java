/*
 * Stand-in for ogaclejapan RxBinding (RxView), on RxJava 2: binds a view to an RxProperty. The
 * action runs with the view and the property's value on the main thread: at once for the current
 * value when bind is called on the main thread (posted otherwise), then for every set. The binding
 * ends when the view is detached from its window, or when the returned Disposable is disposed.
 */
package com.ogaclejapan.rx.binding;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;

public class RxView<V extends View> {

    private final V view;

    private RxView(V view) {
        this.view = view;
    }

    public static <V extends View> RxView<V> of(V view) {
        return new RxView<>(view);
    }

    /**
     * W is the view type the action takes: V itself, or V made non-null when Kotlin passed a
     * nullable view to of().
     */
    @SuppressWarnings("unchecked")
    public <W extends V, T> Disposable bind(RxProperty<T> property, final BiConsumer<W, T> action) {
        final W target = (W) view;
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        final Disposable disposable = property.asObservable().subscribe(new Consumer<T>() {
            @Override
            public void accept(final T value) throws Exception {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    action.accept(target, value);
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            action.accept(target, value);
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                });
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                disposable.dispose();
                v.removeOnAttachStateChangeListener(this);
            }
        });
        return disposable;
    }
}
