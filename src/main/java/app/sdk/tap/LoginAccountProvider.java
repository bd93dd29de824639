/*
 * Account provider handed to the friends UI component, backed by TapLoginHelper's login state.
 * getAccessToken wraps the current token's JSON under a data key, and getUserInfo emits one map of
 * profile fields.
 */
package app.sdk.tap;

import com.taptap.sdk.Profile;
import com.taptap.sdk.TapLoginHelper;
import com.tds.common.entities.AccessToken;
import com.tds.common.entities.TapAccountProvider;
import com.tds.common.reactor.Observable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.log.Logger;

class LoginAccountProvider implements TapAccountProvider {

    final TapSdkInitializer owner;

    LoginAccountProvider(final TapSdkInitializer owner) {
        this.owner = owner;
    }

    @Override
    public AccessToken getAccessToken() {
        // With no player signed in there is no token.
        if (TapLoginHelper.getCurrentAccessToken() == null) {
            return null;
        }
        try {
            // The token is serialized and re-nested, so its fields end up under "data". A JSON
            // failure is logged and reported as no token, just as when signed out.
            JSONObject json = new JSONObject(TapLoginHelper.getCurrentAccessToken().toJsonString());
            return new AccessToken(new JSONObject().put("data", json));
        } catch (JSONException e) {
            Logger.warn("failed to convert TapAccessToken, cause: " + e.getMessage());
            return null;
        }
    }

    @Override
    public Observable<Map<String, String>> getUserInfo() {
        final Profile profile = TapLoginHelper.getCurrentProfile();
        // Without a profile the map stays empty and is still emitted, rather than signalling an
        // error.
        Map<String, String> result = new HashMap<>();
        if (null != profile) {
            result.put("openid", profile.getOpenid());
            result.put("unionid", profile.getUnionid());
            result.put("name", profile.getName());
            result.put("avatar", profile.getAvatar());
        }
        return Observable.just(result);
    }
}
