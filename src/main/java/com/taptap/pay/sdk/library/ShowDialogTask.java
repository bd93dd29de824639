/*
 * Main-thread step posted when both channel checks fail. It shows the styled purchase dialog on
 * the manager's current activity with both channel options and the shared install listener.
 */
package com.taptap.pay.sdk.library;

class ShowDialogTask implements Runnable {


    private final DialogOption ioOption;
    private final DialogOption cnOption;
    final CheckBothLicenseTask parent;

    ShowDialogTask(CheckBothLicenseTask parent, DialogOption cnOption, DialogOption ioOption) {
        this.parent = parent;
        this.cnOption = cnOption;
        this.ioOption = ioOption;
    }

    @Override
    public void run() {
        DialogHelper.showStyledPurchaseDialog(parent.manager.activityRef.get(),
                parent.manager.licenseListener, cnOption, ioOption);
    }
}
