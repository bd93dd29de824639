/*
 * Stand-in for the common library of the SDK, which no registry serves: only the members that the
 * project calls, doing their work for real.
 */
package com.tds.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * A device id made once and kept in the app's preferences.
 */
public enum GUIDHelper {
    INSTANCE;

    private volatile String uid;

    public synchronized void init(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("tds_guid", Context.MODE_PRIVATE);
        uid = prefs.getString("uid", null);
        if (uid == null) {
            uid = UUID.randomUUID().toString();
            prefs.edit().putString("uid", uid).apply();
        }
    }

    public String getUID() {
        return uid;
    }
}
