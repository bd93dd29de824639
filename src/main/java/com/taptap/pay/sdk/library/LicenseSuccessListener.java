/*
 * Success callback installed by LicenseFragment.start. It forwards to the helper's callback when
 * one is set, then detaches the fragment, which also clears its activity reference.
 */
package com.taptap.pay.sdk.library;

class LicenseSuccessListener implements TapLicenseCallback {


    private LicenseFragment fragment;

    LicenseSuccessListener(LicenseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLicenseSuccess() {
        if (TapLicenseHelper.getInstance().licenseCallback != null) {
            TapLicenseHelper.getInstance().licenseCallback.onLicenseSuccess();
        }

        fragment.detach();
    }
}
