/*
 * Contract an ad load uses to report either a failure, as code and message, or the native ads it
 * loaded.
 */
package com.anythink.network.gdt;

import sdk.core.nativead.base.ad.BaseNativeAd;

interface GDTAdLoadCallback {
    void notifyError(String errorCode, String errorMsg);

    void notifyLoaded(BaseNativeAd... ads);
}
