/*
 * Stand-in for the common library of the SDK, which no registry serves: only the members that the
 * project calls, doing their work for real (a websocket over the OkHttp that the cloud SDK brings).
 */
package com.tds.common.websocket;

public interface WebSocketEventListener {
    void onOpen();

    void onMessage(String message);

    void onClose(int code, String reason, boolean remote);

    void onError(Exception error);
}
