/*
 * Store-button handler for the retry dialog after a failed check: it closes the dialog, shows the
 * checking dialog with the purchase receiver registered, then opens the store page.
 */
package com.taptap.pay.sdk.library;

class RetryLicenseListener extends NoOpDialogListener {
    final LicenseChecker checker;

    RetryLicenseListener(LicenseChecker checker) {
        this.checker = checker;
    }

    @Override
    public void onStoreAction(PurchaseDialog dialog) {
        dialog.dismiss();
        checker.showCheckingUI();
        checker.channel.openStorePage();
    }
}
