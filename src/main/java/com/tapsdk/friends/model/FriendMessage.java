package com.tapsdk.friends.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One friend event: {"type": ..., "user_id": ..., "data": ...}. Types: 0 request received, 1
 * declined, 2 accepted (data: the request id), 20 online or offline (data: a boolean), 31 rich
 * presence changed; and from the connection itself 100 connected, 101 error (data: error_code and
 * error_msg), 102 disconnected. A message that cannot be read has type -1.
 */
public class FriendMessage {
    private final int type;
    private final String userId;
    private final Object data;

    private FriendMessage(int type, String userId, Object data) {
        this.type = type;
        this.userId = userId;
        this.data = data;
    }

    public static FriendMessage fromJson(String json) {
        try {
            JSONObject message = new JSONObject(json);
            return new FriendMessage(message.getInt("type"), message.optString("user_id"), message.opt("data"));
        } catch (JSONException e) {
            return new FriendMessage(-1, "", null);
        }
    }

    public static FriendMessage fromError(int code, String reason) {
        try {
            return new FriendMessage(101, "", new JSONObject().put("error_code", code).put("error_msg", reason));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static FriendMessage connected() {
        return new FriendMessage(100, "", null);
    }

    public static FriendMessage disconnected() {
        return new FriendMessage(102, "", null);
    }

    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public Object getData() {
        return data;
    }
}
