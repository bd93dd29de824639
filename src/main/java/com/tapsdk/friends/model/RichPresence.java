/*
 * Reads player presences from the friends API's JSON. parseList turns a JSON list into
 * RichPresence objects, and each constructor reads user_id, online and the rich_presence object
 * into a PresenceInfo. Missing fields fall back to an empty string, false and an empty map.
 */
package com.tapsdk.friends.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One player's presence: online or not, and the rich presence.
 */
public class RichPresence {
    private final String userId;
    private final boolean online;
    private final PresenceInfo presenceInfo;

    RichPresence(JSONObject json) {
        userId = json.optString("user_id");
        online = json.optBoolean("online");
        Map<String, String> values = new LinkedHashMap<>();
        JSONObject presence = json.optJSONObject("rich_presence");
        if (presence != null) {
            Iterator<String> keys = presence.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // optString stores every value as a string, so a number 3 becomes "3". The
                // LinkedHashMap keeps the keys in the order keys() returned them.
                values.put(key, presence.optString(key));
            }
        }
        presenceInfo = new PresenceInfo(values);
    }

    /** The presences in the order of the data's list; data that is not a list gives none. */
    public static List<RichPresence> parseList(Object data) {
        List<RichPresence> list = new ArrayList<>();
        // Anything other than a JSONArray, including null, gives an empty list.
        if (data instanceof JSONArray) {
            JSONArray items = (JSONArray) data;
            for (int i = 0; i < items.length(); i++) {
                list.add(new RichPresence(items.optJSONObject(i)));
            }
        }
        return list;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isOnline() {
        return online;
    }

    public PresenceInfo getPresenceInfo() {
        return presenceInfo;
    }

    @Override
    public String toString() {
        // Prints in the form "id online {display=Exploring the caves}".
        return userId + (online ? " online " : " offline ") + presenceInfo;
    }
}
