package com.taptap.pay.sdk.library;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Watches the game's activity for a license flow: back in front with nothing pending, it rechecks
 * silently; destroyed, it ends the flow's service.
 */
class LifecycleListener implements Application.ActivityLifecycleCallbacks {
    final LicenseChecker checker;

    LifecycleListener(LicenseChecker checker) {
        this.checker = checker;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // resultState 1: the store's license screen has not answered yet.
        if (activity == LicenseManager.getInstance().getActivity()
                && !checker.checkInProgress && checker.resultState != 1) {
            checker.checkInProgress = true;
            DialogHelper.runInBackground(new PendingLicenseCheckTask(this));
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        checker.finishService(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
