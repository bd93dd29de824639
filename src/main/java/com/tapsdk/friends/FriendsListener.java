/*
 * Callbacks for connection changes and friend events, one method for each kind that
 * FriendMessage's types name. GameActivity implements it and registers through FriendshipManager
 * before connecting.
 */
package com.tapsdk.friends;

import cn.leancloud.LCFriendshipRequest;

import com.tapsdk.friends.model.PresenceInfo;
import com.tapsdk.friends.model.UserFriendInfo;

/**
 * The game's listener for friend events from the websocket, called on the main thread.
 */
public interface FriendsListener {
    void onConnected();

    void onDisconnected();

    void onConnectionError(int code, String message);

    void onFriendshipRequestReceived(LCFriendshipRequest request);

    void onFriendshipRequestAccepted(LCFriendshipRequest request);

    void onFriendshipRequestDeclined(LCFriendshipRequest request);

    void onFriendAdded(UserFriendInfo friend);

    void onFriendOnline(String userId);

    void onFriendOffline(String userId);

    void onRichPresenceChanged(String userId, PresenceInfo info);
}
