/*
 * Drives a license check against a store channel. launchCheckIntent sends a check intent through a
 * fragment with a random request code, and handleActivityResult matches the reply, records license
 * dates and applies the result. A failure shows a retry dialog, whose store button opens the store
 * and registers a receiver for purchase-update broadcasts. applyLicenseResult either dismisses the
 * checking dialog, brings the task forward and tears down the receiver and lifecycle callbacks, or
 * posts a task that resolves and launches the check again. resultState is 1 while a check intent
 * is out, 2 when a result arrives, and 0 once a result is applied or a launch fails.
 */
package com.taptap.pay.sdk.library;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

class LicenseChecker {

    /**
     * Set only by showCheckingUI and cleared by dismissCurrentDialog.
     */
    private PurchaseDialog currentDialog = null;
    private int requestCode;
    /**
     * Atomic because background check tasks write it as well as main-thread code.
     */
    final AtomicBoolean licensed = new AtomicBoolean(false);
    int resultState;
    final LicenseChecker2 channel;
    private final IntentFilter licenseIntentFilter = new IntentFilter("com.taptap.vending.billing.PURCHASES_UPDATED");
    private boolean receiverRegistered = false;
    private final BroadcastReceiver purchaseReceiver = new PurchaseUpdateReceiver(this);
    /**
     * Read by PurchaseUpdateReceiver to skip broadcasts while a check runs; the check tasks clear
     * it when they finish.
     */
    boolean checkInProgress;

    /**
     * Registered on the application in the constructor, so it sees lifecycle events of every
     * activity until finishService removes it.
     */
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new LifecycleListener(this);

    LicenseChecker(LicenseChecker2 channel) {
        this.channel = channel;
        // LicenseManager must already hold an activity when a checker is built.
        LicenseManager.getInstance().getActivity().getApplication().registerActivityLifecycleCallbacks(this.lifecycleCallbacks);
    }


    final void finishService(Activity activity) {
        Log.i("CheckLicenseManager", "finishService");
        // Channel release and callback removal happen only for the activity LicenseManager holds;
        // the receiver is unregistered for whatever activity is passed while the flag is set.
        if (activity == LicenseManager.getInstance().getActivity()) {
            if (this.channel != null) {
                this.channel.release();
            }

            activity.getApplication().unregisterActivityLifecycleCallbacks(this.lifecycleCallbacks);
        }

        if (this.receiverRegistered) {
            // The flag is cleared before unregistering, so a throwing unregister still leaves it
            // cleared.
            this.receiverRegistered = false;
            Log.i("CheckLicenseManager", "unregister receiver");

            try {
                activity.unregisterReceiver(this.purchaseReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    void launchCheckIntent(Fragment fragment, Intent checkIntent) {
        this.resultState = 1;
        // Each launch gets a new code from 0 to 999; handleActivityResult ignores results carrying
        // any other code.
        this.requestCode = (new Random()).nextInt(1000);

        try {
            fragment.startActivityForResult(checkIntent, this.requestCode);
        } catch (Exception e) {
            e.printStackTrace();
            // A failed launch puts the state back to 0.
            this.resultState = 0;
        }

    }

    /**
     * fromCheck is true only on the direct activity-result path, and only then is the success
     * notification sent; the broadcast and lifecycle tasks pass false.
     */
    void applyLicenseResult(boolean granted, boolean fromCheck) {
        this.resultState = 0;
        this.licensed.set(granted);
        if (granted) {
            if (fromCheck) {
                LicenseManager.notifyLicenseSuccess("onsuccess");
            }

            DialogHelper.mainHandler.post(new LicenseSuccessTask(this));
            // Runs at once on the calling thread, while the posted success task runs later on the
            // main thread.
            this.finishService(LicenseManager.getInstance().getActivity());
        } else {
            // A denial posts a fresh resolve, which either relaunches the check or shows the store
            // prompt.
            DialogHelper.mainHandler.post(new ResolveActivityTask(this));
        }

    }

    final Intent buildCheckIntent(Activity activity) {
        Intent intent = new Intent();
        intent.setAction("com.play.taptap.billing.CheckLicenseAct");
        if (this.channel != null) {
            // With a channel, the intent is pinned to that store's package, so only its activities
            // can resolve it.
            intent.setPackage(this.channel.getStorePackage());
        }

        intent.putExtra("apiVersion", 3);
        intent.putExtra("packageName", activity.getPackageName());
        intent.putExtra("wakeUp", 0);
        return intent;
    }

    final void bringTaskToFront() {
        Activity activity = LicenseManager.getInstance().getActivity();
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            am.moveTaskToFront(activity.getTaskId(), 1);
        }

    }

    int getRequestCode() {
        return this.requestCode;
    }

    void handleActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("CheckLicenseManager", "onActivityResult");
        // The state change and the dismiss happen for any result, even one whose code does not
        // match.
        this.resultState = 2;
        this.dismissCurrentDialog();
        if (requestCode == this.requestCode) {
            // -1 is RESULT_OK; when RESPONSE_CODE is missing the fallback is non-zero, so only an
            // explicit 0 counts as success.
            boolean success = resultCode == -1 && data.getIntExtra("RESPONSE_CODE", 6) == 0;
            if (success) {
                // The first success stores the first date and a later one stores the second date;
                // once both are set, further successes change neither.
                if (LicensePrefs.getLastLicenseDate(LicenseManager.getInstance().getActivity()) == 0L) {
                    LicensePrefs.saveLicenseDate(LicenseManager.getInstance().getActivity());
                } else if (LicensePrefs.getLastLicenseDateSecond(LicenseManager.getInstance().getActivity()) == 0L) {
                    LicensePrefs.saveLicenseDateSecond(LicenseManager.getInstance().getActivity());
                }

                this.applyLicenseResult(true, true);
            } else {
                DialogHelper.showRetryDialog(LicenseManager.getInstance().getActivity(), new RetryLicenseListener(this));
            }
        }

    }

    void dismissCurrentDialog() {
        if (this.currentDialog != null) {
            this.currentDialog.dismiss();
            this.currentDialog = null;
        }

    }

    void showCheckingUI() {
        Log.i("CheckLicenseManager", "showCheckingUI");
        // The checking dialog gets no listener, so its buttons report to no one.
        this.currentDialog = DialogHelper.showPurchaseDialog(LicenseManager.getInstance().getActivity(), null);
        // The receiver is registered at most once, until finishService clears the flag.
        if (!this.receiverRegistered) {
            this.receiverRegistered = true;
            Log.i("CheckLicenseManager", "register receiver");
            LicenseManager.getInstance().getActivity().registerReceiver(this.purchaseReceiver, this.licenseIntentFilter);
        }

    }
}
