/*
 * Rechecks ioChecker non-silently after the dialog closes, so another failure posts a fresh retry
 * flow.
 */
package com.taptap.pay.sdk.library;

class RecheckIoLicenseTask implements Runnable {
    final LicenseInstallListener listener;

    RecheckIoLicenseTask(LicenseInstallListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.manager.checkLicense(listener.manager.ioChecker, false);
    }
}
