/*
 * Stand-in for ogaclejapan RxBinding (RxProperty), on RxJava 2: a value that can change, which
 * views bound with RxView follow. set() replaces the value and pushes it to every binding; a
 * property made with create() has no value until the first set. Null values are not allowed.
 */
package com.ogaclejapan.rx.binding;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

public class RxProperty<T> {

    private final BehaviorSubject<T> subject;

    private RxProperty(BehaviorSubject<T> subject) {
        this.subject = subject;
    }

    public static <T> RxProperty<T> create() {
        return new RxProperty<>(BehaviorSubject.<T>create());
    }

    public static <T> RxProperty<T> of(T value) {
        return new RxProperty<>(BehaviorSubject.createDefault(value));
    }

    public void set(T value) {
        subject.onNext(value);
    }

    /** The current value, or null before the first set of a property made with create(). */
    public T get() {
        return subject.getValue();
    }

    /** The current value (if any) and every later one. */
    Observable<T> asObservable() {
        return subject;
    }
}
