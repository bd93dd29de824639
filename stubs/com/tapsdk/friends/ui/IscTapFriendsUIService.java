/*
 * Stand-in for an optional component that start-up loads by name and that this project does not
 * hold: its init takes what start-up hands it and uses it.
 */
package com.tapsdk.friends.ui;

import android.util.Log;

import com.taptap.sdk.tracker.event.AuthorizationProfileEvent;
import com.tds.common.entities.AccessToken;
import com.tds.common.entities.TapAccountProvider;
import com.tds.common.reactor.RxBus;

public class IscTapFriendsUIService {

    /** Once a player has signed in, asks the provider for the player's token and user info. */
    public void init(TapAccountProvider provider) {
        Log.i("TapFriendsUI", "init");
        RxBus.getInstance().toObservable().subscribe(event -> {
            if (event instanceof AuthorizationProfileEvent) {
                AccessToken token = provider.getAccessToken();
                Log.i("TapFriendsUI", "token kid=" + (token == null ? null : token.kid));
                provider.getUserInfo().subscribe(info -> Log.i("TapFriendsUI", "user " + info),
                        error -> Log.i("TapFriendsUI", "no user: " + error.getMessage()));
            }
        }, error -> Log.i("TapFriendsUI", "events failed: " + error.getMessage()));
    }
}
