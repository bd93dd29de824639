/*
 * Forwards each DLC answer to the DLC callback TapLicenseHelper holds, read fresh on each call, so
 * a callback set later is still reached. With none set, a query answer counts as unhandled and an
 * order answer is dropped.
 */
package com.taptap.pay.sdk.library;

import java.util.HashMap;

/**
 * Hands each DLC answer to the game's callback held by TapLicenseHelper.
 */
class LicenseInventoryCallback implements DLCManager.InventoryCallback {
    final LicenseFragment fragment;

    LicenseInventoryCallback(LicenseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryCallBack(int code, HashMap<String, Boolean> queryList) {
        TapLicenseHelper.DLCCallback callback = TapLicenseHelper.getInstance().dlcCallback;
        return callback != null && callback.onQueryCallBack(code, queryList);
    }

    @Override
    public void onOrderCallBack(int code, int storeCode) {
        TapLicenseHelper.DLCCallback callback = TapLicenseHelper.getInstance().dlcCallback;
        if (callback != null) {
            callback.onOrderCallBack(code, storeCode);
        }
    }
}
