/*
 * Stand-in for the common library of the SDK, which no registry serves: only the members that the
 * project calls, doing their work for real.
 */
package com.tds.common.reactor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Event bus: each event posted reaches every subscriber of toObservable.
 */
public class RxBus {
    private static final RxBus INSTANCE = new RxBus();
    private final List<Subscriber<? super Object>> subscribers = new CopyOnWriteArrayList<>();

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public Observable<Object> toObservable() {
        return Observable.create(subscribers::add);
    }

    public void post(Object event) {
        for (Subscriber<? super Object> subscriber : subscribers) {
            subscriber.onNext(event);
        }
    }
}
