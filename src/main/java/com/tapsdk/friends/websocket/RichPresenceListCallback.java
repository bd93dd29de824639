package com.tapsdk.friends.websocket;

import java.util.List;

import com.tapsdk.friends.FriendCallback;
import com.tapsdk.friends.FriendsListCallback;
import com.tapsdk.friends.error.FriendError;
import com.tapsdk.friends.model.RichPresence;

/**
 * Adapts a list query to a single result for queryRichPresence.
 */
class RichPresenceListCallback implements FriendsListCallback<RichPresence> {

    final RichPresenceService service;
    final FriendCallback callback;

    RichPresenceListCallback(RichPresenceService service, FriendCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onError(FriendError error) {
        if (callback != null) {
            callback.onError(error);
        }
    }

    @Override
    public void onSuccess(List<RichPresence> result) {
        if (callback != null) {
            // Only the first entry is forwarded, matching the one-name list. An empty list gives
            // null, as a user without presence.
            callback.onSuccess(result.isEmpty() ? null : result.get(0));
        }
    }
}
