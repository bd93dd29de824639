/*
 * Stand-in for the common library of the SDK, which no registry serves: only the members that the
 * project calls, doing their work for real.
 */
package com.tds.common.reactor;

public interface Subscriber<T> {
    void onNext(T value);

    void onError(Throwable error);

    void onCompleted();
}
