/*
 * Reports the result of a friendship request lookup to the friends listener, choosing the event
 * from the message type. It then signals success to the caller with Boolean true.
 */
package com.tapsdk.friends.websocket;

import cn.leancloud.LCFriendshipRequest;

import com.tapsdk.friends.FriendCallback;
import com.tapsdk.friends.error.FriendError;
import com.tapsdk.friends.model.FriendMessage;

class FriendshipRequestCallback implements FriendCallback<LCFriendshipRequest> {

    final FriendshipManager manager;
    final FriendMessage message;
    final FriendCallback callback;

    FriendshipRequestCallback(FriendshipManager manager, FriendMessage message, FriendCallback callback) {
        this.manager = manager;
        this.message = message;
        this.callback = callback;
    }

    @Override
    public void onSuccess(LCFriendshipRequest result) {
        if (manager.listener != null) {
            // Type 2 means accepted and type 1 means declined. Any other type that reaches here,
            // which from handleRequest is type 0, is treated as a new incoming request.
            if (message.getType() == 2) {
                manager.listener.onFriendshipRequestAccepted(result);
            } else if (message.getType() == 1) {
                manager.listener.onFriendshipRequestDeclined(result);
            } else {
                manager.listener.onFriendshipRequestReceived(result);
            }
        }

        if (callback != null) {
            callback.onSuccess(true);
        }
    }

    @Override
    public void onError(FriendError error) {
        if (callback != null) {
            callback.onError(error);
        }
    }
}
