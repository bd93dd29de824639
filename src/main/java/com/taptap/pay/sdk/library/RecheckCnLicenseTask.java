/*
 * Rechecks cnChecker non-silently after the dialog's buy action, so another failure posts a fresh
 * retry flow.
 */
package com.taptap.pay.sdk.library;

class RecheckCnLicenseTask implements Runnable {

    final LicenseInstallListener listener;

    RecheckCnLicenseTask(LicenseInstallListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.manager.checkLicense(listener.manager.cnChecker, false);
    }
}
