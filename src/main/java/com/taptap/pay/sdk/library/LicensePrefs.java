/*
 * Keeps license and purchase timestamps plus saved goods and signature strings in a shared
 * preferences file, loaded on first use and then held in a static field. isLicenseValid treats a
 * license as valid for five days after the first saved date, and after that only if a second date
 * was ever saved. getGoods returns the goods only within five days of the last saveGoods, because
 * saveGoods also records the purchase time.
 */
package com.taptap.pay.sdk.library;

import android.content.Context;
import android.content.SharedPreferences;

class LicensePrefs {
    /**
     * Cached after the first call with any context; every accessor goes through ensurePrefs.
     */
    private static SharedPreferences prefs;
    static boolean isLicenseValid(Context context) {
        ensurePrefs(context);
        long lastLicense = getLastLicenseDate(context);
        // 0 means no date was saved, since the getters default to 0.
        if (lastLicense == 0L) {
            return false;
        } else {
            // 432000000 ms is five days
            long delta = System.currentTimeMillis() - lastLicense;
            // A date saved two days ago gives a delta of 172800000, under the limit, so the result
            // is true; a delta of exactly five days reaches the last branch and gives false.
            if (delta < 432000000L) {
                return true;
            } else if (delta > 432000000L) {
                // Past five days the age no longer matters, only whether a second date exists.
                return getLastLicenseDateSecond(context) != 0L;
            } else {
                return false;
            }
        }
    }

    static void saveLicenseDate(Context context) {
        ensurePrefs(context);
        prefs.edit().putLong("last_license_date", System.currentTimeMillis()).apply();
    }

    static void saveLicenseDateSecond(Context context) {
        ensurePrefs(context);
        prefs.edit().putLong("last_license_date_second", System.currentTimeMillis()).apply();
    }

    static long getLastLicenseDate(Context context) {
        ensurePrefs(context);
        return prefs.getLong("last_license_date", 0L);
    }

    static long getLastLicenseDateSecond(Context context) {
        ensurePrefs(context);
        return prefs.getLong("last_license_date_second", 0L);
    }

    private static long getLastPurchasedDate(Context context) {
        ensurePrefs(context);
        return prefs.getLong("last_purchased_date", 0L);
    }

    private static void savePurchasedDate(Context context) {
        ensurePrefs(context);
        prefs.edit().putLong("last_purchased_date", System.currentTimeMillis()).apply();
    }

    static void saveGoods(Context context, String goods) {
        ensurePrefs(context);
        prefs.edit().putString("goods", goods).apply();
        // Each save of goods restarts the five-day window that getGoods checks.
        savePurchasedDate(context);
    }

    static void saveSign(Context context, String sign) {
        ensurePrefs(context);
        prefs.edit().putString("sign", sign).apply();
    }

    static String getGoods(Context context) {
        ensurePrefs(context);
        long lastPurchased = getLastPurchasedDate(context);
        if (lastPurchased == 0L) {
            return null;
        } else {
            long delta = System.currentTimeMillis() - lastPurchased;
            // Goods saved six days ago give a delta of 518400000, over the limit, so the result is
            // null even though the string is still stored.
            return delta < 432000000L ? prefs.getString("goods", null) : null;
        }
    }

    static String getSign(Context context) {
        ensurePrefs(context);
        // The signature has no age limit.
        return prefs.getString("sign", null);
    }

    private static void ensurePrefs(Context context) {
        if (prefs == null) {
            // Mode 0 is MODE_PRIVATE.
            prefs = context.getSharedPreferences("tap_license", 0);
        }

    }
}
