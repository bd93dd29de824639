/*
 * Reacts to purchase-update broadcasts by starting a license check on the background pool, and
 * skips a broadcast while a check is marked in progress.
 */
package com.taptap.pay.sdk.library;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PurchaseUpdateReceiver extends BroadcastReceiver {
    final LicenseChecker checker;

    PurchaseUpdateReceiver(LicenseChecker checker) {
        this.checker = checker;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (checker.checkInProgress) {
            return;
        }
        // Set before queuing; the background task clears it when it finishes.
        checker.checkInProgress = true;
        DialogHelper.runInBackground(new ReceiverLicenseCheckTask(this));
    }
}
