/*
 * Stand-in for the common library of the SDK, which no registry serves: only the members that the
 * project calls, doing their work for real.
 */
package com.tds.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's shared preferences, opened once.
 */
public class SP {
    private static SharedPreferences preferences;

    public static boolean inited() {
        return preferences != null;
    }

    public static void initialize(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("tds_common", Context.MODE_PRIVATE);
    }
}
