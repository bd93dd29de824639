/*
 * Wraps a fullscreen dialog whose content is a LicenseDialog view. A builder collects the context,
 * type, two styles, listener and the key and touch settings; show then creates the dialog, sets
 * its flags, shows it and fills in the content. The view's four selections and its cancel are
 * relayed to the PurchaseDialogListener, and each is ignored when no listener was given. dialog
 * stays null until show succeeds, so dismiss does nothing before then.
 */
package com.taptap.pay.sdk.library;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

class PurchaseDialog implements LicenseDialog.LicenseDialogListener {
    private Context context;
    /**
     * -1 until set; show only builds a dialog for types 0 to 3.
     */
    private int dialogType = -1;
    private PurchaseDialogListener listener;
    private DialogOption primaryStyle = null;
    private DialogOption secondaryStyle = null;
    private LicenseDialog contentView;
    private boolean cancelOnTouchOutside = false;
    /**
     * When true, no key listener is attached, and back and escape get the dialog's default
     * handling.
     */
    private boolean keyBackDisabled = false;
    /**
     * Package-visible so BackPressTask can read the dialog's context.
     */
    Dialog dialog;

    public PurchaseDialog(PurchaseDialog.PurchaseDialogBuilder builder) {
        this.context = builder.context;
        this.dialogType = builder.dialogType;
        this.primaryStyle = builder.primaryStyle;
        this.secondaryStyle = builder.secondaryStyle;
        this.cancelOnTouchOutside = builder.cancelOnTouchOutside;
        this.keyBackDisabled = builder.keyBackDisabled;
        this.listener = builder.listener;
    }

    /**
     * Follows getBaseContext through the ContextWrapper chain until it reaches an Activity, so a
     * themed wrapper around an activity resolves to that activity; null, or a context that is
     * neither, gives null.
     */
    Activity findActivity(Context ctx) {
        if (ctx == null) {
            return null;
        } else if (ctx instanceof Activity) {
            return (Activity) ctx;
        } else {
            return ctx instanceof ContextWrapper ? findActivity(((ContextWrapper) ctx).getBaseContext()) : null;
        }
    }

    @Override
    public void onCnSelected() {
        if (this.listener != null) {
            // Relayed as a buy action.
            listener.onBuyAction(this);
        }

    }

    @Override
    public void onGlobalSelected() {
        if (this.listener != null) {
            // Relayed as a close action.
            listener.onCloseAction(this);
        }
    }

    @Override
    public void onOpenTapTap() {
        if (this.listener != null) {
            listener.onStoreAction(this);
        }

    }

    @Override
    public void onDownloadTapTap() {
        if (this.listener != null) {
            // The download choice is relayed as a retry action.
            listener.onRetryAction(this);
        }

    }

    public void dismiss() {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }

    }

    /**
     * Does nothing when there is no context, the activity is finishing, or the type is outside 0
     * to 3; a context that is not an activity is accepted.
     */
    public void show() {
        if (this.context != null) {
            if (!(this.context instanceof Activity) || !((Activity) this.context).isFinishing()) {
                if (this.dialogType == 0 || this.dialogType == 1 || this.dialogType == 2 || this.dialogType == 3) {
                    // Theme id 0 selects the default dialog theme.
                    this.dialog = new FullscreenDialog(this, this.context, 0);
                    this.dialog.setCanceledOnTouchOutside(this.cancelOnTouchOutside);
                    if (!this.keyBackDisabled) {
                        this.dialog.setOnKeyListener(new BackKeyListener(this));
                    }

                    // Shown before the content is set, so onCreate and its title-bar request run
                    // first.
                    this.dialog.show();
                    this.contentView = new LicenseDialog(this.context);
                    this.contentView.setListener(this);
                    this.contentView.setState(this.dialogType);
                    this.contentView.setOptions(this.primaryStyle, this.secondaryStyle);
                    this.dialog.setContentView(this.contentView);
                    // A transparent window background leaves only the content view's own drawing
                    // visible.
                    this.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                }
            }
        }
    }

    @Override
    public void onCancel() {
        if (this.listener != null) {
            this.listener.onCancel();
        }

        this.dismiss();
    }


    /**
     * Defaults match the dialog's own: type -1, no styles, no listener and both flags false; build
     * copies the current values, so later setter calls do not change a dialog already built.
     */
    public static class PurchaseDialogBuilder {
        private Context context;
        private int dialogType = -1;
        private PurchaseDialogListener listener;
        private DialogOption primaryStyle = null;
        private DialogOption secondaryStyle = null;
        private boolean cancelOnTouchOutside = false;
        private boolean keyBackDisabled = false;

        public PurchaseDialogBuilder() {
        }

        public PurchaseDialog.PurchaseDialogBuilder setDialogType(int dialogType) {
            this.dialogType = dialogType;
            return this;
        }

        public PurchaseDialog.PurchaseDialogBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        public PurchaseDialog.PurchaseDialogBuilder setPrimaryStyle(DialogOption primaryStyle) {
            this.primaryStyle = primaryStyle;
            return this;
        }

        public PurchaseDialog.PurchaseDialogBuilder setListener(PurchaseDialog.PurchaseDialogListener listener) {
            this.listener = listener;
            return this;
        }

        public PurchaseDialog.PurchaseDialogBuilder setKeyBackDisabled(boolean keyBackDisabled) {
            this.keyBackDisabled = keyBackDisabled;
            return this;
        }

        public PurchaseDialog build() {
            return new PurchaseDialog(this);
        }

        public PurchaseDialog.PurchaseDialogBuilder setSecondaryStyle(DialogOption secondaryStyle) {
            this.secondaryStyle = secondaryStyle;
            return this;
        }

        public PurchaseDialog.PurchaseDialogBuilder setCancelOnTouchOutside(boolean cancelOnTouchOutside) {
            this.cancelOnTouchOutside = cancelOnTouchOutside;
            return this;
        }
    }

    /**
     * Callbacks relayed from the content view; onCancel comes without a dialog argument.
     */
    public interface PurchaseDialogListener {
        void onBuyAction(PurchaseDialog dialog);

        void onRetryAction(PurchaseDialog dialog);

        void onCloseAction(PurchaseDialog dialog);

        void onStoreAction(PurchaseDialog dialog);

        void onCancel();
    }
}
