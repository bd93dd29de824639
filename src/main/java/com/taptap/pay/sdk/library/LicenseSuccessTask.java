/*
 * Main-thread step after a license is granted: it closes the checking dialog, then moves the app's
 * task to the front.
 */
package com.taptap.pay.sdk.library;

class LicenseSuccessTask implements Runnable {
    final LicenseChecker checker;

    LicenseSuccessTask(LicenseChecker checker) {
        this.checker = checker;
    }

    @Override
    public void run() {
        checker.dismissCurrentDialog();
        checker.bringTaskToFront();
    }
}
