/*
 * Routes posted objects to subscribers by tag through a static table of subjects that all
 * instances share, while each instance keeps its own subjects and disposables so that clear()
 * undoes only what it registered. on() creates a serialized subject, adds it to the shared list
 * for the tag, records it under a unique key and subscribes the consumer on the main thread.
 * post() copies the tag's list under the lock and emits outside it, so a handler that calls on()
 * or clear() does not change the list being iterated.
 */
package com.dalrania.securityenterprise.weight.baserx;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Event bus by tag. Every instance shares one process-wide table of subscribers, so a post from one
 * RxManager reaches whatever another one subscribed under that tag. Subscribers are called on the
 * main thread. clear() drops this instance's subscriptions (the base screens call it in onDestroy).
 */
public class RxManager {
    /**
     * Guarded by synchronizing on itself; a tag's entry is removed once its list empties, so a
     * null lookup means the tag has no subscribers.
     */
    private static final Map<String, List<Subject<Object>>> SUBJECTS = new HashMap<>();

    private final Map<String, Subject<Object>> mine = new HashMap<>();
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void post(String tag, Object content) {
        List<Subject<Object>> subjects;
        synchronized (SUBJECTS) {
            List<Subject<Object>> list = SUBJECTS.get(tag);
            // A post to a tag with no subscribers emits nothing.
            subjects = list == null ? new ArrayList<Subject<Object>>() : new ArrayList<>(list);
        }
        for (Subject<Object> subject : subjects) {
            subject.onNext(content);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> void on(String tag, Consumer<T> consumer) {
        // toSerialized lets post() be called from several threads onto the same subject.
        Subject<Object> subject = PublishSubject.create().toSerialized();
        synchronized (SUBJECTS) {
            List<Subject<Object>> list = SUBJECTS.get(tag);
            if (list == null) {
                list = new ArrayList<>();
                SUBJECTS.put(tag, list);
            }
            list.add(subject);
        }
        // The '#' and counter let two subscriptions to one tag both stay in the map; two
        // on("login") calls give "login#0" and "login#1", and the counter restarts at 0 after
        // clear().
        mine.put(tag + "#" + mine.size(), subject);
        // An exception thrown by the consumer reaches the error handler, which prints it, and that
        // subscription ends; later posts to the subject no longer reach it.
        disposables.add(subject.observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> consumer.accept((T) o), Throwable::printStackTrace));
    }

    public void clear() {
        // Disposing first means subjects still held in a copy taken by a concurrent post() no
        // longer reach the consumers.
        disposables.clear();
        synchronized (SUBJECTS) {
            for (Map.Entry<String, Subject<Object>> entry : mine.entrySet()) {
                // Cuts at the last '#', so a tag that itself contains '#' is kept whole: "a#b#3"
                // gives "a#b".
                String tag = entry.getKey().substring(0, entry.getKey().lastIndexOf('#'));
                List<Subject<Object>> list = SUBJECTS.get(tag);
                if (list != null) {
                    list.remove(entry.getValue());
                    if (list.isEmpty()) {
                        // Dropping empty lists keeps the table from collecting tags nobody listens
                        // to.
                        SUBJECTS.remove(tag);
                    }
                }
            }
        }
        mine.clear();
    }
}
