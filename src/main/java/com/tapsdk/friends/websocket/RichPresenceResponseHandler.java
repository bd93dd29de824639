/*
 * Interprets the JSON reply of a presence query. When the RPC envelope reports success, its data
 * is parsed into a list of RichPresence for the list callback. Otherwise the envelope's code and
 * message become a FriendError.
 */
package com.tapsdk.friends.websocket;

import com.tapsdk.friends.FriendsListCallback;
import com.tapsdk.friends.error.FriendError;
import com.tapsdk.friends.model.RichPresence;
import com.tapsdk.friends.model.RpcResponse;
import com.tapsdk.friends.net.ApiRequest;

import org.json.JSONObject;

class RichPresenceResponseHandler implements ApiRequest.SuccessListener<JSONObject> {

    final RichPresenceService service;
    final FriendsListCallback<RichPresence> callback;

    RichPresenceResponseHandler(RichPresenceService service, FriendsListCallback<RichPresence> callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onSuccess(JSONObject response) {
        RpcResponse rpcResponse = new RpcResponse(response, true);
        if (rpcResponse.isSuccess()) {
            if (callback != null) {
                callback.onSuccess(RichPresence.parseList(rpcResponse.getData()));
            }
        } else {
            if (callback != null) {
                // An empty envelope message turns this into unknownError, losing the envelope's
                // code.
                callback.onError(FriendError.fromCode(rpcResponse.getCode(), rpcResponse.getMessage()));
            }
        }
    }
}
