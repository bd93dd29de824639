/*
 * Parses a GET response body into a JSONObject for the request's SuccessListener, and reports
 * unparsable text as code -1, "invalid json". The logic is the same as JsonResponseAction.
 */
package com.tapsdk.friends.net;

import com.tds.common.reactor.functions.Action1;

import org.json.JSONException;
import org.json.JSONObject;

class JsonSuccessAction implements Action1<String> {

    final ApiRequest request;

    JsonSuccessAction(ApiRequest request) {
        this.request = request;
    }

    @Override
    public void call(String result) {
        // As in JsonResponseAction, a JSONException raised by the listener also lands in this
        // catch.
        try {
            JSONObject object = new JSONObject(result);
            if (request.successListener != null) {
                request.successListener.onSuccess(object);
            }
        } catch (JSONException e) {
            if (request.errorListener != null) {
                request.errorListener.onError(-1, "invalid json");
            }
        }
    }
}
