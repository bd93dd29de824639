/*
 * Interprets the JSON reply of the friends configuration request. A successful RPC envelope hands
 * the whole response, not only its data, to a new FriendsResponse. A failed one becomes a
 * FriendError built from the envelope's code and message.
 */
package com.tapsdk.friends.websocket;

import com.tapsdk.friends.FriendCallback;
import com.tapsdk.friends.error.FriendError;
import com.tapsdk.friends.model.FriendsResponse;
import com.tapsdk.friends.model.RpcResponse;
import com.tapsdk.friends.net.ApiRequest;

import org.json.JSONObject;

class SuccessResponseHandler implements ApiRequest.SuccessListener<JSONObject> {

    final FriendService owner;
    final FriendCallback callback;

    SuccessResponseHandler(FriendService owner, FriendCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(JSONObject response) {
        RpcResponse rpcResponse = new RpcResponse(response);
        if (rpcResponse.isSuccess()) {
            if (callback != null) {
                callback.onSuccess(new FriendsResponse(response));
            }
        } else {
            if (callback != null) {
                // fromCode yields unknownError if the envelope message is empty.
                callback.onError(FriendError.fromCode(rpcResponse.getCode(), rpcResponse.getMessage()));
            }
        }
    }
}
