/*
 * Gives the license tests a fresh start and a view of the UI. reset clears four static fields by
 * reflection, and the readers inspect Robolectric's latest dialog. Each test calls reset in its
 * setUp, so singletons and the prefs handle do not carry state over from an earlier test.
 */
package com.taptap.pay.sdk.library;

import android.app.Dialog;
import android.view.View;

import java.lang.reflect.Field;

import org.robolectric.shadows.ShadowDialog;

/** Resets the package's singletons between tests and reads the dialogs. */
final class LicenseTestSupport {

    static void reset() throws Exception {
        // Each pair is a class and the name of one of its static fields. If a field is renamed,
        // getDeclaredField throws NoSuchFieldException, and set(null, null) works only because
        // every field is static.
        for (Object[] field : new Object[][]{{LicenseManager.class, "instance"},
                {TapLicenseHelper.class, "instance"}, {LicensePrefs.class, "prefs"},
                {DialogHelper.class, "activeDialog"}}) {
            Field f = ((Class<?>) field[0]).getDeclaredField((String) field[1]);
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    /** The panel that the latest dialog shows: "choose", "install" or "loading". */
    static String shownPanel() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        // The containers are checked in this order, so when more than one is visible, choose wins
        // over install and install wins over loading.
        if (dialog.findViewById(R.id.dialog_choose_container).getVisibility() == View.VISIBLE) {
            return "choose";
        }
        if (dialog.findViewById(R.id.dialog_install_container).getVisibility() == View.VISIBLE) {
            return "install";
        }
        return dialog.findViewById(R.id.dialog_loading_container).getVisibility() == View.VISIBLE
                ? "loading" : null;
    }

    /**
     * A dialog must already exist; with none, getLatestDialog gives null and this throws
     * NullPointerException.
     */
    static CharSequence installMessage() {
        return ((android.widget.TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.dialog_install_message)).getText();
    }
}
