/*
 * Dialog listener shared by the manager's purchase dialogs. The buy action dismisses the dialog
 * and rechecks cnChecker in the background. The close action dismisses it and rechecks ioChecker.
 * The retry action opens a fixed web page in a new task.
 */
package com.taptap.pay.sdk.library;

import android.content.Intent;
import android.net.Uri;

class LicenseInstallListener extends NoOpDialogListener {

    final LicenseManager manager;

    LicenseInstallListener(LicenseManager manager) {
        this.manager = manager;
    }

    @Override
    public void onBuyAction(PurchaseDialog dialog) {
        dialog.dismiss();
        if (manager.cnChecker != null) {
            DialogHelper.runInBackground(new RecheckCnLicenseTask(this));
        }
    }

    @Override
    public void onRetryAction(PurchaseDialog dialog) {
        try {
            final Intent in = new Intent();
            in.setAction(Intent.ACTION_VIEW);
            in.setData(Uri.parse("https://www.taptap.com/mobile"));
            // The new-task flag lets the intent start outside the current task. Any failure,
            // including a cleared activity reference, is caught and only printed.
            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            manager.activityRef.get().startActivity(in);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCloseAction(PurchaseDialog dialog) {
        dialog.dismiss();
        DialogHelper.runInBackground(new RecheckIoLicenseTask(this));
    }
}
