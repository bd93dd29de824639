/*
 * A plain dialog, tied to its PurchaseDialog owner, that drops the title bar before any content is
 * set.
 */
package com.taptap.pay.sdk.library;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

class FullscreenDialog extends Dialog {
    final PurchaseDialog owner;

    FullscreenDialog(PurchaseDialog owner, Context context, int themeResId) {
        super(context, themeResId);
        this.owner = owner;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestFeature must run before setContentView; show triggers onCreate, and
        // PurchaseDialog sets the content only after show, which keeps that order.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }
}
