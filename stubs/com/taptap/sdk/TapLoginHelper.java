/*
 * Stand-in for the login SDK, a sign-in service that is not rebuilt here: a plain stand-in whose
 * login signs a player in at once and posts the authorization events as a login screen would.
 */
package com.taptap.sdk;

import android.content.Context;
import android.util.Log;

import com.taptap.sdk.tracker.event.AuthorizationBackEvent;
import com.taptap.sdk.tracker.event.AuthorizationOpenEvent;
import com.taptap.sdk.tracker.event.AuthorizationProfileEvent;
import com.taptap.sdk.tracker.event.AuthorizationTokenEvent;
import com.tds.common.entities.AccessToken;
import com.tds.common.reactor.RxBus;

import java.util.UUID;

public class TapLoginHelper {
    private static AccessToken currentAccessToken;
    private static Profile currentProfile;

    public static void init(Context context, String clientId, LoginSdkConfig config) {
        Log.i("TapLogin", "init " + clientId + " region " + config.regionType);
    }

    /**
     * Signs the player in through the web page, as a login screen would: opens and leaves the page,
     * then sets the token and the profile, posting an authorization event at each step.
     */
    public static void startTapLogin(String playerName) {
        RxBus.getInstance().post(new AuthorizationOpenEvent("webview"));
        RxBus.getInstance().post(new AuthorizationBackEvent("webview"));
        AccessToken token = new AccessToken(UUID.randomUUID().toString());
        token.kid = UUID.randomUUID().toString();
        token.tokenType = "mac";
        token.macKey = UUID.randomUUID().toString();
        token.macAlgorithm = "hmac-sha-1";
        currentAccessToken = token;
        RxBus.getInstance().post(new AuthorizationTokenEvent());
        String openid = UUID.randomUUID().toString();
        currentProfile = new Profile(openid, openid, playerName, "");
        RxBus.getInstance().post(new AuthorizationProfileEvent());
    }

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static Profile getCurrentProfile() {
        return currentProfile;
    }
}
