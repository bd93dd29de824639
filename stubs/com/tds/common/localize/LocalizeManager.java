/*
 * Stand-in for the common library of the SDK, which no registry serves: only the members that the
 * project calls, doing their work for real.
 */
package com.tds.common.localize;

import android.content.Context;
import android.util.Log;

import java.util.Locale;

/**
 * The language that the SDK's requests ask for: Chinese in the CN region, else the device's.
 */
public class LocalizeManager {
    private static volatile String preferredLanguage = "";

    public static void configSDKLocalize(String sdkName, Context context, String configFileName, boolean isCN) {
        Locale locale = isCN ? Locale.SIMPLIFIED_CHINESE : context.getResources().getConfiguration().getLocales().get(0);
        preferredLanguage = locale.getLanguage() + "_" + locale.getCountry();
        Log.i("LocalizeManager", sdkName + " localized as " + preferredLanguage + " (" + configFileName + ")");
    }

    public static String getPreferredLanguageString() {
        return preferredLanguage;
    }
}
