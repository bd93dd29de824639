/*
 * Stand-in for the common library of the SDK, which no registry serves: only the members that the
 * project calls, doing their work for real (a websocket over the OkHttp that the cloud SDK brings).
 */
package com.tds.common.websocket;

/**
 * A frame of the shared websocket: {"type": the service's name, "body": its message}.
 */
public class WebSocketMessage {

    public enum Type {
        MESSAGE_TYPE_TAP_FRIEND("friend");

        public final String value;

        Type(String value) {
            this.value = value;
        }
    }
}
