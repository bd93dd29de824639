/*
 * Background check used when both channel checkers exist. It tries cnChecker silently, then
 * ioChecker silently, and only if both fail posts a chooser dialog with both options to the main
 * handler.
 */
package com.taptap.pay.sdk.library;

class CheckBothLicenseTask implements Runnable {


    final LicenseManager manager;

    CheckBothLicenseTask(LicenseManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        boolean licensed = true;
        LicenseChecker2 checker = manager.cnChecker;

        // Silent mode stops a failed check from posting a retry dialog; a passing check still
        // notifies success inside checkLicense.
        if (!manager.checkLicense(checker, true)) {
            if (!manager.checkLicense(manager.ioChecker, true)) {
                licensed = false;
            }
        }

        DialogOption cn = new DialogOption(manager.cnChecker.getIcon(), manager.cnChecker.getLabel());
        DialogOption io = new DialogOption(manager.ioChecker.getIcon(), manager.ioChecker.getLabel());
        if (!licensed) {
            DialogHelper.mainHandler.post(new ShowDialogTask(this, cn, io));
        }
    }
}
