/*
 * Stand-in for an optional component that start-up loads by name and that this project does not
 * hold: its init takes what start-up hands it and uses it.
 */
package com.tapsdk.moment;

import android.app.Activity;
import android.util.Log;

public class IscTapMomentService {

    public void init(Activity activity, String clientId, boolean isCN) {
        Log.i("TapMoment", "init " + clientId + " cn=" + isCN + " in " + activity.getPackageName());
    }
}
