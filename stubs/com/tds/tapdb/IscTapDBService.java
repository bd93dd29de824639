/*
 * Stand-in for an optional component that start-up loads by name and that this project does not
 * hold: its init takes what start-up hands it and uses it.
 */
package com.tds.tapdb;

import android.app.Activity;
import android.util.Log;

import com.tds.common.entities.TapConfig;

public class IscTapDBService {

    public void init(Activity activity, TapConfig config) {
        Log.i("TapDB", "init " + config.clientId + " channel=" + config.tapDBConfig.getChannel()
                + " gameVersion=" + config.tapDBConfig.getGameVersion() + " in " + activity.getPackageName());
    }
}
