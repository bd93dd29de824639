/*
 * Runs a license check for a lifecycle event, applies the result without the success notification,
 * then clears checkInProgress so the next broadcast or lifecycle check can start.
 */
package com.taptap.pay.sdk.library;

class PendingLicenseCheckTask implements Runnable {
    final LifecycleListener lifecycle;

    PendingLicenseCheckTask(LifecycleListener listener) {
        this.lifecycle = listener;
    }

    @Override
    public void run() {
        boolean success = LicenseManager.getInstance().checkLicense(lifecycle.checker.channel, true);
        lifecycle.checker.applyLicenseResult(success, false);
        lifecycle.checker.checkInProgress = false;
    }
}
