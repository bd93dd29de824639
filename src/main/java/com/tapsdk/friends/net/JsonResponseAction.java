/*
 * Parses a POST response body into a JSONObject and passes it to the request's SuccessListener.
 * Text that does not parse is reported to the ErrorListener as code -1, "invalid json".
 */
package com.tapsdk.friends.net;

import com.tds.common.reactor.functions.Action1;

import org.json.JSONException;
import org.json.JSONObject;

class JsonResponseAction implements Action1<String> {

    final ApiRequest request;

    JsonResponseAction(ApiRequest request) {
        this.request = request;
    }

    @Override
    public void call(String result) {
        // A JSONException thrown by the success listener itself is also caught here and reported
        // as invalid json.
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
