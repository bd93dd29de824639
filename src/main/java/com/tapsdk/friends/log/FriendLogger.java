/*
 * Static logging gate under one fixed tag. Debug lines print only when the enabled flag is set,
 * while error lines always print. Null or empty text is dropped.
 */
package com.tapsdk.friends.log;

import android.util.Log;

public class FriendLogger {
    private static boolean enabled = false;

    public FriendLogger() {
    }

    public static void d(String str) {
        if (enabled && str != null && str.length() != 0) {
            Log.d("TapFriend", str);
        }

    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void e(String str) {
        if (str != null && str.length() != 0) {
            Log.e("TapFriend", str);
        }

    }
}
