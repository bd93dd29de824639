/*
 * Stand-in for the common library of the SDK, which no registry serves: only the members that the
 * project calls, doing their work for real.
 */
package com.tds.common.reactor.functions;

public interface Action1<T> {
    void call(T t);
}
