/*
 * Stand-in for an optional component that start-up loads by name and that this project does not
 * hold: its init takes what start-up hands it and uses it.
 */
package com.tds.achievement;

import android.app.Activity;
import android.util.Log;

import com.tds.common.entities.AccessToken;
import com.tds.common.entities.TapAccountProvider;
import com.tds.common.entities.TapConfig;

public class IscTapAchievementService {

    public void init(Activity activity, TapConfig config, TapAccountProvider provider) {
        AccessToken token = provider.getAccessToken();
        Log.i("TapAchievement", "init " + config.clientId + " token=" + (token == null ? null : token.accessToken));
        provider.getUserInfo().subscribe(info -> Log.i("TapAchievement", "user " + info),
                error -> Log.i("TapAchievement", "no user: " + error.getMessage()));
    }
}
