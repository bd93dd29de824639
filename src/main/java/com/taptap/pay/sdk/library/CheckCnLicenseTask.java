/*
 * Background check of cnChecker alone, run non-silently so a failure posts a retry flow through
 * LicenseManager.
 */
package com.taptap.pay.sdk.library;

class CheckCnLicenseTask implements Runnable {

    final LicenseManager manager;

    CheckCnLicenseTask(LicenseManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        this.manager.checkLicense(this.manager.cnChecker, false);
    }
}
