/*
 * Turns a back or escape key release inside a purchase dialog into a back press on the hosting
 * activity, posted to the main thread.
 */
package com.taptap.pay.sdk.library;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {
    final PurchaseDialog dialog;

    BackKeyListener(PurchaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        // Only the key release acts, so one press gives one back; returning true consumes it, and
        // the dialog's own back handling does not run.
        if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) && event.getAction() == KeyEvent.ACTION_UP) {
            DialogHelper.mainHandler.post(new BackPressTask(this));
            return true;
        }
        return false;
    }
}
