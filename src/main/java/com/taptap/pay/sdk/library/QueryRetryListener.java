package com.taptap.pay.sdk.library;

/**
 * For the download panel that a DLC query shows when no store app answers: retry runs the query
 * again.
 */
class QueryRetryListener extends NoOpDialogListener {
    final DlcQueryTask task;

    QueryRetryListener(DlcQueryTask task) {
        this.task = task;
    }

    @Override
    public void onRetryAction(PurchaseDialog dialog) {
        dialog.dismiss();
        DialogHelper.runInBackground(task);
    }
}
