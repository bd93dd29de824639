/*
 * Adapts an ApiRequest failure to a FriendCallback by building a FriendError with fromCode. An
 * empty message makes that unknownError, which drops the HTTP code.
 */
package com.tapsdk.friends.websocket;

import com.tapsdk.friends.FriendCallback;
import com.tapsdk.friends.error.FriendError;
import com.tapsdk.friends.net.ApiRequest;

class ErrorResponseHandler implements ApiRequest.ErrorListener {

    final FriendService owner;
    final FriendCallback callback;

    ErrorResponseHandler(FriendService owner, FriendCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onError(int code, String msg) {
        if (callback != null) {
            callback.onError(FriendError.fromCode(code, msg));
        }
    }
}
