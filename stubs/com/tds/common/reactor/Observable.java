/*
 * Stand-in for the common library of the SDK, which no registry serves: only the members that the
 * project calls, doing their work for real.
 */
package com.tds.common.reactor;

import com.tds.common.reactor.functions.Action1;

import java.util.concurrent.Executor;

/**
 * A cold stream: each subscribe runs its OnSubscribe. Schedulers are executors.
 */
public class Observable<T> {

    public interface OnSubscribe<T> extends Action1<Subscriber<? super T>> {
    }

    private final OnSubscribe<T> onSubscribe;

    private Observable(OnSubscribe<T> onSubscribe) {
        this.onSubscribe = onSubscribe;
    }

    public static <T> Observable<T> create(OnSubscribe<T> onSubscribe) {
        return new Observable<>(onSubscribe);
    }

    public static <T> Observable<T> just(T value) {
        return create(subscriber -> {
            subscriber.onNext(value);
            subscriber.onCompleted();
        });
    }

    /** Runs the subscription on the scheduler. */
    public Observable<T> subscribeOn(Executor scheduler) {
        return create(subscriber -> scheduler.execute(() -> subscribeSafely(subscriber)));
    }

    /** Delivers each signal on the scheduler. */
    public Observable<T> observeOn(Executor scheduler) {
        return create(subscriber -> onSubscribe.call(new Subscriber<T>() {
            @Override
            public void onNext(T value) {
                scheduler.execute(() -> subscriber.onNext(value));
            }

            @Override
            public void onError(Throwable error) {
                scheduler.execute(() -> subscriber.onError(error));
            }

            @Override
            public void onCompleted() {
                scheduler.execute(subscriber::onCompleted);
            }
        }));
    }

    public void subscribe(Action1<? super T> onNext, Action1<Throwable> onError) {
        subscribeSafely(new Subscriber<T>() {
            @Override
            public void onNext(T value) {
                onNext.call(value);
            }

            @Override
            public void onError(Throwable error) {
                onError.call(error);
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    /** A throw inside the subscription reaches the subscriber as an error. */
    private void subscribeSafely(Subscriber<? super T> subscriber) {
        try {
            onSubscribe.call(subscriber);
        } catch (RuntimeException e) {
            subscriber.onError(e);
        }
    }
}
