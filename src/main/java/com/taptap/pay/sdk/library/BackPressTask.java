/*
 * Runs on the main thread to forward a back press from a purchase dialog to the activity behind
 * the dialog's context.
 */
package com.taptap.pay.sdk.library;

import android.app.Activity;
import android.content.Context;

class BackPressTask implements Runnable {
    final BackKeyListener listener;

    BackPressTask(BackKeyListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Context dialogContext = listener.dialog.dialog.getContext();
        // The dialog context may be a wrapper, so findActivity unwraps it; if no activity is
        // found, the press is dropped.
        Activity activity = listener.dialog.findActivity(dialogContext);
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
