package com.tapsdk.friends;

import android.app.Activity;

import com.tapsdk.friends.net.TapFriendsClient;
import com.tds.common.entities.TapConfig;

/**
 * The friends component's start, which start-up calls by name when the game switches it on.
 */
public class IscTapFriendsService {

    public void init(Activity activity, TapConfig config) {
        SdkContext.getInstance().setConfig(config);
        FriendsCore.getInstance().start(activity);
        TapFriendsClient.initClient(activity.getApplication(), config);
    }
}
