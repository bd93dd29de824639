/*
 * Retries the license check on the main thread. It builds the check intent and, if an activity
 * resolves it, launches it through the license fragment; otherwise it shows the retry dialog with
 * InstallStoreListener, whose store button opens the store.
 */
package com.taptap.pay.sdk.library;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

class ResolveActivityTask implements Runnable {
    final LicenseChecker checker;

    ResolveActivityTask(LicenseChecker checker) {
        this.checker = checker;
    }

    @Override
    public void run() {
        Intent intent = checker.buildCheckIntent(LicenseManager.getInstance().getActivity());
        PackageManager pm = LicenseManager.getInstance().getActivity().getPackageManager();
        List<ResolveInfo> resolvedActivities = pm.queryIntentActivities(intent, 0);
        // With a channel, only that store package's activities count, so a missing store app leads
        // to the dialog.
        if (resolvedActivities != null && resolvedActivities.size() > 0) {
            checker.launchCheckIntent(LicenseManager.getInstance().getFragment(), intent);
        } else {
            DialogHelper.showRetryDialog(LicenseManager.getInstance().getActivity(), new InstallStoreListener(this));
        }
    }
}
