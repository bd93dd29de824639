package com.taptap.pay.sdk.library;

import static org.junit.Assert.fail;

import android.app.Dialog;
import android.view.View;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Resets the package's singletons between tests and waits for the background work. */
final class LicenseTestSupport {

    static void reset() throws Exception {
        for (Object[] field : new Object[][]{{LicenseManager.class, "instance"},
                {TapLicenseHelper.class, "instance"}, {LicensePrefs.class, "prefs"},
                {DialogHelper.class, "activeDialog"}}) {
            Field f = ((Class<?>) field[0]).getDeclaredField((String) field[1]);
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** The panel that the latest dialog shows: "choose", "install" or "loading". */
    static String shownPanel() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        if (dialog.findViewById(R.id.dialog_choose_container).getVisibility() == View.VISIBLE) {
            return "choose";
        }
        if (dialog.findViewById(R.id.dialog_install_container).getVisibility() == View.VISIBLE) {
            return "install";
        }
        return dialog.findViewById(R.id.dialog_loading_container).getVisibility() == View.VISIBLE
                ? "loading" : null;
    }

    static CharSequence installMessage() {
        return ((android.widget.TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.dialog_install_message)).getText();
    }
}
