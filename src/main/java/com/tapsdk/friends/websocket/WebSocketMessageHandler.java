/*
 * Main-thread handler that routes client events to FriendshipManager. 1541 connection notices are
 * passed with no callback. 1537 queued messages get a fresh reply callback that releases the
 * dispatch lock. 1539 schedules DeferredInitTask 3000 ms later.
 */
package com.tapsdk.friends.websocket;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tapsdk.friends.model.FriendMessage;

class WebSocketMessageHandler extends Handler {

    final WebSocketClient webSocketClient;

    WebSocketMessageHandler(WebSocketClient client, Looper looper) {
        super(looper);
        this.webSocketClient = client;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Any other what value falls through and is ignored.
        switch (msg.what) {
            // connection state messages, no reply expected
            case 1541:
                FriendshipManager.getInstance().handleRequest((FriendMessage) msg.obj, null);
                break;
            // queued server message, the callback releases the dispatch lock
            case 1537:
                FriendshipManager.getInstance().handleRequest((FriendMessage) msg.obj, webSocketClient.createCallback());
                break;
            // the dispatch thread was interrupted
            case 1539:
                webSocketClient.mainHandler.postDelayed(new DeferredInitTask(this), 3000L);
                break;
        }
    }
}
