/*
 * A single process-wide bus: post hands any object to the current subscribers, and toObservable
 * narrows the stream to one class.
 */
package com.meltavik.leliaolib.util;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/** The app-wide event bus (RxJava). */
public class AppEventBus {
    private static final AppEventBus DEFAULT = new AppEventBus();
    /**
     * Serialized, so post may be called from several threads. A PublishSubject replays nothing to
     * late subscribers.
     */
    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    public static AppEventBus getDefault() {
        return DEFAULT;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> type) {
        return bus.ofType(type);
    }
}
