/*
 * Binder callback that stores the code it receives in a shared AtomicInteger and wakes one thread
 * waiting on the shared lock.
 */
package com.taptap.pay.sdk.library;

import app.billing.aidl.TapCallback;

import java.util.concurrent.atomic.AtomicInteger;

class ResultCallback extends TapCallback.CallbackStub {
    final LicenseChecker2 owner;
    final AtomicInteger resultCode;
    final Object lock;

    ResultCallback(LicenseChecker2 owner, AtomicInteger resultCode, Object lock) {
        this.owner = owner;
        this.resultCode = resultCode;
        this.lock = lock;
    }

    @Override
    public void onCallback(int code) {
        // The code is set before notify, so a woken waiter reads the new value.
        resultCode.set(code);
        synchronized (lock) {
            lock.notify();
        }
    }
}
