/*
 * Main-thread step after a failed non-silent check. It resets the checker, wraps it in a new
 * LicenseChecker that becomes the manager's current flow, and shows that flow's checking UI.
 */
package com.taptap.pay.sdk.library;

class LicenseRetryTask implements Runnable {

    final LicenseManager manager;
    final LicenseChecker2 checker;

    LicenseRetryTask(LicenseManager manager, LicenseChecker2 checker) {
        this.manager = manager;
        this.checker = checker;
    }

    @Override
    public void run() {
        checker.reset();
        manager.licenseFlow = new LicenseChecker(checker);
        manager.licenseFlow.showCheckingUI();
    }
}
