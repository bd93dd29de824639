package com.tapsdk.friends.model;

import org.json.JSONObject;

/**
 * The friends API's answer inside an HTTP 200: {"success": true, "data": ...} or
 * {"success": false, "code": ..., "message": ...}.
 */
public class RpcResponse {
    private final boolean success;
    private final int code;
    private final String message;
    private final Object data;

    public RpcResponse(JSONObject response) {
        this(response, false);
    }

    /**
     * @param listData whether data is a list
     */
    public RpcResponse(JSONObject response, boolean listData) {
        success = response.optBoolean("success");
        code = response.optInt("code");
        message = response.optString("message");
        data = listData ? response.optJSONArray("data") : response.optJSONObject("data");
    }

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }
}
