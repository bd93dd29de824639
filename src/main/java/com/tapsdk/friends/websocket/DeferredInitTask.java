/*
 * Runnable that starts the message thread of the owning handler's WebSocket client when it runs.
 */
package com.tapsdk.friends.websocket;

class DeferredInitTask implements Runnable {

    final WebSocketMessageHandler owner;

    DeferredInitTask(WebSocketMessageHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.webSocketClient.startMessageThread();
    }
}
