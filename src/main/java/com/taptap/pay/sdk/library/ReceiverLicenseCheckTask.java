/*
 * Background license check for a purchase broadcast: it asks LicenseManager to check the channel,
 * records the outcome in licensed, applies it without the success notification, then clears
 * checkInProgress.
 */
package com.taptap.pay.sdk.library;

import android.util.Log;

class ReceiverLicenseCheckTask implements Runnable {
    final PurchaseUpdateReceiver owner;

    ReceiverLicenseCheckTask(PurchaseUpdateReceiver receiver) {
        this.owner = receiver;
    }

    @Override
    public void run() {
        boolean success = LicenseManager.getInstance().checkLicense(owner.checker.channel, true);
        Log.i("CheckLicenseManager", "receive broadcast receiver " + success);
        if (success) {
            owner.checker.licensed.set(true);
            owner.checker.applyLicenseResult(true, false);
        } else {
            owner.checker.licensed.set(false);
            owner.checker.applyLicenseResult(false, false);
        }
        // Cleared last, after the result is applied, so a broadcast that arrives during the check
        // is dropped, not queued.
        owner.checker.checkInProgress = false;
    }
}
