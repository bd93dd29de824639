/*
 * Keeps only the data object of an answer. A missing or non-object data becomes an empty object,
 * so getData never returns null and toString then prints {}.
 */
package com.tapsdk.friends.model;

import org.json.JSONObject;

/**
 * A friends API answer as the game gets it.
 */
public class FriendsResponse {
    private final JSONObject data;

    public FriendsResponse(JSONObject response) {
        JSONObject data = response.optJSONObject("data");
        this.data = data == null ? new JSONObject() : data;
    }

    public JSONObject getData() {
        return data;
    }

    @Override
    public String toString() {
        return data.toString();
    }
}
