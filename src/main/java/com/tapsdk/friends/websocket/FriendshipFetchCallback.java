/*
 * Handles the presence lookup that a type 31 message triggers. It tells the friends listener the
 * user's new presence, then reports success to the caller.
 */
package com.tapsdk.friends.websocket;

import com.tapsdk.friends.FriendCallback;
import com.tapsdk.friends.error.FriendError;
import com.tapsdk.friends.model.PresenceInfo;
import com.tapsdk.friends.model.RichPresence;

class FriendshipFetchCallback implements FriendCallback<RichPresence> {

    final FriendshipManager manager;
    final String userId;
    final FriendCallback callback;

    FriendshipFetchCallback(FriendshipManager manager, String userId, FriendCallback callback) {
        this.manager = manager;
        this.userId = userId;
        this.callback = callback;
    }

    @Override
    public void onSuccess(RichPresence result) {
        // A null result, which an empty presence list produces, skips the listener, yet the caller
        // still gets onSuccess(null).
        if (result != null) {
            PresenceInfo info = result.getPresenceInfo();
            if (manager.listener != null) {
                manager.listener.onRichPresenceChanged(userId, info);
            }
        }

        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    @Override
    public void onError(FriendError error) {
        if (callback != null) {
            callback.onError(error);
        }
    }
}
