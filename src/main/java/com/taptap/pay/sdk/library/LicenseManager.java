/*
 * Process-wide coordinator for the license check and DLC queries. check stores the fragment and a
 * weak activity reference and builds a checker for each channel whose constructor succeeds. With
 * no checker it shows the checking dialog. With a valid stored license it reports success at once.
 * Otherwise it runs a background task chosen by which checkers exist. checkLicense connects one
 * checker and asks whether it is licensed. On failure it posts a retry flow unless silent; on
 * success it dismisses dialogs and notifies the callback. Activity results are routed by request
 * code.
 */
package com.taptap.pay.sdk.library;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.util.Log;

import java.lang.ref.WeakReference;

class LicenseManager {

    /**
     * Set by LicenseFragment.start. Success reaches the caller only when this is non-null.
     */
    TapLicenseCallback licenseCallback;

    /**
     * One listener instance shared by every purchase or checking dialog this manager shows.
     */
    final PurchaseDialog.PurchaseDialogListener licenseListener
            = new LicenseInstallListener(this);

    private volatile static LicenseManager instance;

    WeakReference<Activity> activityRef;

    /**
     * Replaced by LicenseRetryTask on each failed non-silent check. Result routing and the success
     * path always use the latest flow.
     */
    LicenseChecker licenseFlow;

    private DLCManager dlcManager;

    private Fragment fragment;

    /**
     * Assigned in check. A constructor exception leaves the field as it was, and check treats null
     * as a channel that is not installed.
     */
    LicenseChecker2 cnChecker;
    LicenseChecker2 ioChecker;

    public static void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("TapTapLicense", "onActivityResult");
        LicenseManager.getInstance().handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * Dismisses the active dialog first, then posts the callback to the current activity's UI
     * thread, so success can be reported from any thread.
     */
    static void notifyLicenseSuccess(String checkType) {
        Log.i("TapTapLicense", "notifyLicenseSuccess | " + checkType);
        DialogHelper.dismissActiveDialog();
        if (LicenseManager.getInstance().licenseCallback != null) {
            LicenseManager.getInstance().getActivity().runOnUiThread(new LicenseSuccessNotifier());
        }
    }

    private LicenseManager() {
    }

    public static LicenseManager getInstance() {
        if (instance == null) {
            instance = new LicenseManager();
        }

        return instance;
    }

    /**
     * The two request-code checks are independent, so a code matching both handlers reaches both.
     */
    private void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (dlcManager != null && requestCode == dlcManager.getRequestCode()) {
            dlcManager.handleActivityResult(requestCode, resultCode, data);
        }
        if (licenseFlow != null && requestCode == licenseFlow.getRequestCode()) {
            licenseFlow.handleActivityResult(requestCode, resultCode, data);
        }
    }

    Fragment getFragment() {
        return fragment;
    }

    public void check(Activity activity, Fragment fragment) {
        Log.i("TapTapLicense", "check");
        this.fragment = fragment;
        activityRef = new WeakReference<>(activity);

        try {
            cnChecker = new PadStoreChannel(activityRef.get());
        } catch (Exception ignored) {
            Log.i("TapTapLicense", "TapTap CN not INSTALLED");
        }

        try {
            ioChecker = new GlobalStoreChannel(activityRef.get());
        } catch (Exception ignored) {
            Log.i("TapTapLicense", "TapTap IO not INSTALLED");
        }

        // With neither checker, only the checking dialog is shown and no background check is
        // scheduled.
        if (cnChecker == null && ioChecker == null) {
            DialogHelper.showCheckingDialog(activityRef.get(), licenseListener);

        } else {
            // A valid stored license skips every channel check.
            if (LicensePrefs.isLicenseValid(activityRef.get())) {
                notifyLicenseSuccess("settings = licensed");
                return;
            }

            Runnable action = null;
            // With both checkers the silent cn-then-io check runs, ending in a chooser on double
            // failure. With one checker, a non-silent check of that one runs.
            if (cnChecker != null && ioChecker != null) {
                action = new CheckBothLicenseTask(this);
            } else if (cnChecker != null) {
                action = new CheckCnLicenseTask(this);
            } else if (ioChecker != null) {
                action = new CheckIoLicenseTask(this);
            } else {
                return;
            }

            DialogHelper.runInBackground(action);
        }
    }

    /**
     * Rebinds fragment and activity before querying. Without an earlier queryInventory the DLC
     * manager is null and the query is only logged.
     */
    public void queryProduct(Fragment fragment, String sku) {
        this.fragment = fragment;
        activityRef = new WeakReference<>(fragment.getActivity());
        if (dlcManager != null) {
            dlcManager.queryProduct(sku);
        } else {
            Log.e("TapTapLicense", "Please init dlc manager first");
        }
    }

    public void queryProducts(Fragment fragment, String... sku) {
        this.fragment = fragment;
        activityRef = new WeakReference<>(fragment.getActivity());
        if (dlcManager != null) {
            dlcManager.queryProducts(sku);
        } else {
            Log.e("TapTapLicense", "Please init dlc manager first");
        }
    }

    public void setLicenseCallback(TapLicenseCallback callback) {
        this.licenseCallback = callback;
    }

    /**
     * Creates the DLC manager lazily, so this must run before queryProduct or queryProducts. A
     * null callback keeps any earlier one, while the flag and key are overwritten on every call.
     */
    public void queryInventory(boolean checkOnce, String publicKey,
                               DLCManager.InventoryCallback inventoryCallback) {
        if (dlcManager == null) {
            dlcManager = new DLCManager();
        }
        if (inventoryCallback != null) {
            dlcManager.setInventoryCallback(inventoryCallback);
        }
        dlcManager.setCheckOnce(checkOnce);
        dlcManager.setPublicKey(publicKey);
    }

    /**
     * Returns true only when connect succeeds and isLicensed reports true. A ChannelException from
     * connect, or any exception from isLicensed, counts as not licensed.
     */
    boolean checkLicense(LicenseChecker2 checker, boolean silent) {
        boolean connected = false;
        try {
            connected = checker.connect();
        } catch (ChannelErrors.ChannelException e) {
            e.printStackTrace();
        }

        boolean licensed = false;
        Log.i("TapTapLicense", "checkLicense| connect = " + connected);

        if (connected) {
            try {
                if (checker.isLicensed()) {
                    licensed = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Log.i("TapTapLicense", "checkLicense| licensed = " + licensed + " silence = " + silent);
        // A failure with silent false posts a LicenseRetryTask to the main handler. A silent
        // failure does nothing here and leaves the next step to the caller, as
        // CheckBothLicenseTask does.
        if (!licensed && !silent) {
            DialogHelper.mainHandler.post(new LicenseRetryTask(this, checker));
        } else if (licensed) {
            // On success the flow's dialog is dismissed, success is notified, and then the checker
            // is released; a release error is only printed.
            if (licenseFlow != null) {
                licenseFlow.dismissCurrentDialog();
            }
            notifyLicenseSuccess("checkLicense = licensed");
            try {
                checker.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return licensed;
    }

    Activity getActivity() {
        return activityRef.get();
    }
}
