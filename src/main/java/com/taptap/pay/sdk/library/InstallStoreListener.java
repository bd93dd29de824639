/*
 * Store-button handler for the dialog shown when no activity answers the license check: it closes
 * the dialog, shows the checking dialog with the purchase receiver registered, then opens the
 * store page.
 */
package com.taptap.pay.sdk.library;

class InstallStoreListener extends NoOpDialogListener {
    final ResolveActivityTask resolveTask;

    InstallStoreListener(ResolveActivityTask task) {
        this.resolveTask = task;
    }

    @Override
    public void onStoreAction(PurchaseDialog dialog) {
        dialog.dismiss();
        resolveTask.checker.showCheckingUI();
        resolveTask.checker.channel.openStorePage();
    }
}
