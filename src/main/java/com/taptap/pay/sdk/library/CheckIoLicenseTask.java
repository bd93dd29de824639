/*
 * Background check of ioChecker alone, run non-silently so a failure posts a retry flow through
 * LicenseManager.
 */
package com.taptap.pay.sdk.library;

class CheckIoLicenseTask implements Runnable {

    final LicenseManager manager;

    CheckIoLicenseTask(LicenseManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        this.manager.checkLicense(this.manager.ioChecker, false);
    }
}
