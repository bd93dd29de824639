/*
 * Connection callback used while binding the billing service. On connect it stores the service
 * interface on the owner, sets connected and wakes a thread waiting on the shared lock. On
 * disconnect it clears the service and wakes the waiter as well, but leaves connected unchanged. A
 * woken waiter tells the two cases apart only by checking the service or the flag.
 */
package com.taptap.pay.sdk.library;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.billing.aidl.BillingService;

import java.util.concurrent.atomic.AtomicBoolean;

class ServiceBindingListener implements ServiceConnection {
    final LicenseChecker2 owner;
    final AtomicBoolean connected;
    final Object lock;

    ServiceBindingListener(LicenseChecker2 owner, AtomicBoolean connected, Object lock) {
        this.owner = owner;
        this.connected = connected;
        this.lock = lock;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // asInterface wraps the binder, returning a local object when the service runs in this
        // process and a proxy otherwise.
        owner.service = BillingService.BillingStub.asInterface(service);
        connected.set(true);
        synchronized (lock) {
            lock.notify();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        owner.service = null;
        synchronized (lock) {
            lock.notify();
        }
    }
}
