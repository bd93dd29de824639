/*
 * Adapts a failed presence query to a FriendsListCallback through FriendError.fromCode, so an
 * empty message yields unknownError instead of the HTTP code.
 */
package com.tapsdk.friends.websocket;

import com.tapsdk.friends.FriendsListCallback;
import com.tapsdk.friends.error.FriendError;
import com.tapsdk.friends.net.ApiRequest;

class RichPresenceErrorHandler implements ApiRequest.ErrorListener {

    final RichPresenceService service;
    final FriendsListCallback callback;

    RichPresenceErrorHandler(RichPresenceService service, FriendsListCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onError(int code, String msg) {
        if (callback != null) {
            callback.onError(FriendError.fromCode(code, msg));
        }
    }
}
