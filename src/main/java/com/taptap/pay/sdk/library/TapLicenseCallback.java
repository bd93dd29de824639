package com.taptap.pay.sdk.library;

/**
 * The game's answer to a license check that passed.
 */
public interface TapLicenseCallback {
    void onLicenseSuccess();
}
