/*
 * Stand-in for the common library of the SDK, which no registry serves: only the members that the
 * project calls, doing their work for real.
 */
package com.tds.common.entities;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An account's token: a session token of the cloud, or a login token in its JSON form.
 */
public class AccessToken {
    public String kid;
    public String accessToken;
    public String tokenType;
    public String macKey;
    public String macAlgorithm;

    public AccessToken(String sessionToken) {
        this.accessToken = sessionToken;
        this.tokenType = "session";
    }

    /** Reads the token fields nested under "data". */
    public AccessToken(JSONObject json) {
        JSONObject data = json.optJSONObject("data");
        if (data != null) {
            kid = data.optString("kid");
            accessToken = data.optString("access_token");
            tokenType = data.optString("token_type");
            macKey = data.optString("mac_key");
            macAlgorithm = data.optString("mac_algorithm");
        }
    }

    public String toJsonString() {
        try {
            return new JSONObject().put("kid", kid).put("access_token", accessToken).put("token_type", tokenType)
                    .put("mac_key", macKey).put("mac_algorithm", macAlgorithm).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
