/*
 * Implements FriendsListener by turning each event into a short line in events, in arrival order,
 * so a test can compare whole sequences of strings. CopyOnWriteArrayList lets a test read the list
 * while other threads add to it.
 */
package com.tapsdk.friends.websocket;

import cn.leancloud.LCFriendshipRequest;

import com.tapsdk.friends.FriendsListener;
import com.tapsdk.friends.model.PresenceInfo;
import com.tapsdk.friends.model.UserFriendInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The game's listener: each event as a line. */
class RecordingListener implements FriendsListener {
    /**
     * Each line is the event's name followed by its argument: a request id, a user id, or a code
     * and a message.
     */
    final List<String> events = new CopyOnWriteArrayList<>();

    @Override
    public void onConnected() {
        events.add("connected");
    }

    @Override
    public void onDisconnected() {
        events.add("disconnected");
    }

    @Override
    public void onConnectionError(int code, String message) {
        events.add("error " + code + " " + message);
    }

    @Override
    public void onFriendshipRequestReceived(LCFriendshipRequest request) {
        events.add("received " + request.getObjectId());
    }

    @Override
    public void onFriendshipRequestAccepted(LCFriendshipRequest request) {
        events.add("accepted " + request.getObjectId());
    }

    @Override
    public void onFriendshipRequestDeclined(LCFriendshipRequest request) {
        events.add("declined " + request.getObjectId());
    }

    @Override
    public void onFriendAdded(UserFriendInfo friend) {
        // An added friend is recorded only by its user's object id.
        events.add("added " + friend.getUser().getObjectId());
    }

    @Override
    public void onFriendOnline(String userId) {
        events.add("online " + userId);
    }

    @Override
    public void onFriendOffline(String userId) {
        events.add("offline " + userId);
    }

    @Override
    public void onRichPresenceChanged(String userId, PresenceInfo info) {
        // The presence part of the line is whatever PresenceInfo's toString gives.
        events.add("presence " + userId + " " + info);
    }
}
