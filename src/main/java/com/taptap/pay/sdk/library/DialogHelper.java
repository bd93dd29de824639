/*
 * Static helpers that build and show purchase dialogs of types 0 to 3, each with back handling on
 * and outside-touch cancelling off. They also keep a main-thread handler for posting UI work and a
 * cached thread pool, created lazily, for background tasks. showRetryDialog records its dialog in
 * activeDialog so that dismissActiveDialog can close it later, while the checking and styled
 * dialogs keep no reference. showPurchaseDialog returns its dialog so the caller can hold its own
 * handle.
 */
package com.taptap.pay.sdk.library;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

class DialogHelper {
    protected static ThreadPoolExecutor executor;
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread posts
     * them.
     */
    protected static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds only the most recent retry dialog.
     */
    protected static PurchaseDialog activeDialog;

    public static PurchaseDialog showPurchaseDialog(Activity activity, PurchaseDialog.PurchaseDialogListener listener) {
        PurchaseDialog.PurchaseDialogBuilder builder = new PurchaseDialog.PurchaseDialogBuilder();
        builder.setContext(activity).setListener(listener)
                .setKeyBackDisabled(false)
                .setCancelOnTouchOutside(false)
                .setDialogType(3).build();
        PurchaseDialog dialog = builder.build();
        dialog.show();
        return dialog;
    }

    public static void dismissActiveDialog() {
        // The field is nulled after dismissing, so a second call does nothing.
        if (activeDialog != null) {
            activeDialog.dismiss();
            activeDialog = null;
        }
    }

    public static void showRetryDialog(Activity activity, PurchaseDialog.PurchaseDialogListener listener) {
        PurchaseDialog.PurchaseDialogBuilder builder = new PurchaseDialog.PurchaseDialogBuilder();
        builder.setContext(activity).setListener(listener)
                .setKeyBackDisabled(false)
                .setCancelOnTouchOutside(false)
                .setDialogType(2).build();
        activeDialog = builder.build();
        activeDialog.show();
    }

    public static void showCheckingDialog(Activity activity, PurchaseDialog.PurchaseDialogListener listener) {
        PurchaseDialog.PurchaseDialogBuilder builder = new PurchaseDialog.PurchaseDialogBuilder();
        builder.setContext(activity).setListener(listener)
                .setKeyBackDisabled(false)
                .setCancelOnTouchOutside(false)
                .setDialogType(1).build();
        builder.build().show();
    }

    /**
     * The two styles reach the content view through setOptions when the dialog is shown.
     */
    public static void showStyledPurchaseDialog(Activity activity, PurchaseDialog.PurchaseDialogListener listener, DialogOption primaryStyle, DialogOption secondaryStyle) {
        PurchaseDialog.PurchaseDialogBuilder builder = new PurchaseDialog.PurchaseDialogBuilder();
        builder.setContext(activity).setListener(listener)
                .setKeyBackDisabled(false)
                .setCancelOnTouchOutside(false)
                .setDialogType(0)
                .setPrimaryStyle(primaryStyle)
                .setSecondaryStyle(secondaryStyle).build();
        builder.build().show();
    }

    /**
     * Synchronized so two callers cannot each create a pool; the pool is made on first use and
     * reused for every later task.
     */
    public static synchronized void runInBackground(Runnable task) {
        if (executor==null){
            executor=(ThreadPoolExecutor)Executors.newCachedThreadPool();
        }
        executor.execute(task);
    }
}
