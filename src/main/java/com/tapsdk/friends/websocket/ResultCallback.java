/*
 * Reply callback attached to each dispatched message. Success and error both call releaseLock,
 * which wakes the dispatch thread early instead of letting it wait out its five-second timeout.
 */
package com.tapsdk.friends.websocket;

import com.tapsdk.friends.FriendCallback;
import com.tapsdk.friends.error.FriendError;

class ResultCallback implements FriendCallback {

    private final WebSocketClient client;

    ResultCallback(WebSocketClient client) {
        this.client = client;
    }

    @Override
    public void onError(FriendError error) {
        client.releaseLock();
    }

    @Override
    public void onSuccess(Object object) {
        client.releaseLock();
    }
}
