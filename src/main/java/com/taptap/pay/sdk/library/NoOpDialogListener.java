/*
 * Listener that ignores every dialog event, so subclasses override only the callbacks they need,
 * as the retry and install listeners do with the store action.
 */
package com.taptap.pay.sdk.library;

class NoOpDialogListener implements PurchaseDialog.PurchaseDialogListener {
    @Override
    public void onBuyAction(PurchaseDialog dialog) {}

    @Override
    public void onRetryAction(PurchaseDialog dialog) {}

    @Override
    public void onCloseAction(PurchaseDialog dialog) {}

    @Override
    public void onStoreAction(PurchaseDialog dialog) {}

    @Override
    public void onCancel() {}
}
