/*
 * Icon and label pair for one channel choice. LicenseDialog.setOptions skips a null icon or empty
 * text and keeps the layout's default.
 */
package com.taptap.pay.sdk.library;

import android.graphics.drawable.Drawable;

class DialogOption {

    private Drawable icon = null;
    private CharSequence text = null;

    public DialogOption(Drawable icon, CharSequence text) {
        this.icon = icon;
        this.text = text;
    }

    public Drawable getIcon() {
        return icon;
    }

    public CharSequence getText() {
        return text;
    }
}
