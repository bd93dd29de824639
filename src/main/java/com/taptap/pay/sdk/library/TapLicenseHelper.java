package com.taptap.pay.sdk.library;

import android.app.Activity;

import java.util.HashMap;

/**
 * The game's entry to the license check.
 */
public class TapLicenseHelper {

    private static volatile TapLicenseHelper instance;

    TapLicenseCallback licenseCallback;
    DLCCallback dlcCallback;
    boolean checkOnce;
    String publicKey;

    private TapLicenseHelper() {
    }

    public static TapLicenseHelper getInstance() {
        if (instance == null) {
            instance = new TapLicenseHelper();
        }
        return instance;
    }

    public static void setLicenseCallback(TapLicenseCallback callback) {
        getInstance().licenseCallback = callback;
    }

    /**
     * Attaches the headless fragment to the game's activity and starts the check.
     */
    public static void check(Activity activity) {
        LicenseFragment.attach(activity).start(activity);
    }

    /**
     * @param checkOnce answer a query from the goods kept for five days when every SKU is bought
     * @param publicKey the store's key, X.509 in base64, that verifies its goods
     */
    public static void setDLCCallback(boolean checkOnce, String publicKey, DLCCallback callback) {
        getInstance().checkOnce = checkOnce;
        getInstance().publicKey = publicKey;
        getInstance().dlcCallback = callback;
    }

    public static void queryDLC(Activity activity, String[] skus) {
        LicenseFragment.attach(activity).query(skus);
    }

    public static void purchaseDLC(Activity activity, String sku) {
        LicenseFragment.attach(activity).queryProduct(sku);
    }

    /**
     * The game's answers about downloadable content.
     */
    public interface DLCCallback {
        /**
         * @param code      0 answered, 1 no store app, 2 the store did not answer
         * @param queryList each SKU that the store sells this game, with whether it is bought
         * @return whether the game handled the answer; with no store app, false shows the download
         * panel
         */
        boolean onQueryCallBack(int code, HashMap<String, Boolean> queryList);

        /**
         * @param code      0 bought, 1 not bought
         * @param storeCode the store's answer, or -1 when the SKU is unknown
         */
        void onOrderCallBack(int code, int storeCode);
    }
}
