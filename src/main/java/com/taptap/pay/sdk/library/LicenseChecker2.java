/*
 * Represents one store app as a license channel. The constructor rejects a store whose package is
 * missing or that offers no service for the bind action. connect binds and waits on a lock it
 * passes to ServiceBindingListener, for up to ten seconds. isLicensed sends the check operation
 * and waits the same way on a lock passed to ResultCallback. release unbinds and drops the
 * service, so the next connect binds again. Subclasses supply the store package and how to open
 * its store page.
 */
package com.taptap.pay.sdk.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.RemoteException;

import app.billing.aidl.BillingService;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One store app as a license channel: binds its billing service and asks it whether this app is
 * licensed. connect and isLicensed block, so they run off the main thread.
 */
abstract class LicenseChecker2 {
    static final String BIND_ACTION = "com.play.taptap.billing.InAppBillingService.BIND";
    private static final int OPERATION_CHECK_LICENSE = 1;
    private static final long TIMEOUT_MS = 10000L;

    final Activity activity;
    BillingService service;
    private ServiceBindingListener connection;

    LicenseChecker2(Activity activity) throws ChannelNotFoundException, ChannelUnavailableException {
        this.activity = activity;
        PackageManager pm = activity.getPackageManager();
        try {
            pm.getPackageInfo(getStorePackage(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new ChannelNotFoundException(getStorePackage());
        }
        if (pm.queryIntentServices(bindIntent(), 0).isEmpty()) {
            throw new ChannelUnavailableException(getStorePackage());
        }
    }

    public abstract String getStorePackage();

    public abstract void openStorePage();

    private Intent bindIntent() {
        return new Intent(BIND_ACTION).setPackage(getStorePackage());
    }

    /**
     * A service that is already held returns true at once. The lock is held from before
     * bindService until wait releases it, so a listener that synchronizes on it cannot notify
     * before the wait begins.
     */
    boolean connect() throws ChannelErrors.ChannelException {
        if (service != null) {
            return true;
        }
        AtomicBoolean connected = new AtomicBoolean(false);
        Object lock = new Object();
        synchronized (lock) {
            connection = new ServiceBindingListener(this, connected, lock);
            if (!activity.bindService(bindIntent(), connection, Context.BIND_AUTO_CREATE)) {
                // A refused bind clears connection, so release will not try to unbind it.
                connection = null;
                throw new ChannelErrors.ChannelException("cannot bind " + getStorePackage());
            }
            try {
                // A timeout or an interrupt falls through, and the result is then false unless the
                // service has arrived. The interrupt flag is restored for the caller.
                lock.wait(TIMEOUT_MS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return connected.get() && service != null;
    }

    boolean isLicensed() throws RemoteException, InterruptedException {
        // -1 means no answer yet. Only 0 counts as licensed, so a timeout, which leaves -1, or any
        // other code gives false. Calling this requires a connected service.
        AtomicInteger resultCode = new AtomicInteger(-1);
        Object lock = new Object();
        synchronized (lock) {
            service.execute(OPERATION_CHECK_LICENSE, activity.getPackageName(), 0,
                    new ResultCallback(this, resultCode, lock));
            // The store may answer before execute returns.
            if (resultCode.get() == -1) {
                lock.wait(TIMEOUT_MS);
            }
        }
        return resultCode.get() == 0;
    }

    void release() {
        // Unbinds only a connection this checker made. Clearing both fields makes the next connect
        // bind again.
        if (connection != null) {
            activity.unbindService(connection);
        }
        connection = null;
        service = null;
    }

    void reset() {
        release();
    }

    Drawable getIcon() {
        try {
            return activity.getPackageManager().getApplicationIcon(getStorePackage());
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    CharSequence getLabel() {
        try {
            PackageManager pm = activity.getPackageManager();
            return pm.getApplicationLabel(pm.getApplicationInfo(getStorePackage(), 0));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
