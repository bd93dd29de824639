/*
 * UI-thread step that calls the manager's license callback. notifyLicenseSuccess posts it only
 * when that callback is set.
 */
package com.taptap.pay.sdk.library;

final class LicenseSuccessNotifier implements Runnable {

    @Override
    public void run() {
        LicenseManager.getInstance().licenseCallback.onLicenseSuccess();
    }
}
