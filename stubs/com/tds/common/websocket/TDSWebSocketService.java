/*
 * Stand-in for the common library of the SDK, which no registry serves: only the members that the
 * project calls, doing their work for real (a websocket over the OkHttp that the cloud SDK brings).
 */
package com.tds.common.websocket;

import android.util.Log;

import cn.leancloud.LCUser;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONObject;

/**
 * The one websocket that the SDKs share. It connects as the current user (X-LC-Session) to the
 * address of setServerUrl, the setting that points it at the server, and hands each frame's body
 * to the listener of the frame's type.
 */
public class TDSWebSocketService {
    private static final TDSWebSocketService INSTANCE = new TDSWebSocketService();
    private static volatile String serverUrl;
    private static final long RETRY_DELAY_MS = 3000L;

    private final OkHttpClient client = new OkHttpClient();
    private final ScheduledExecutorService retries = Executors.newSingleThreadScheduledExecutor();
    private final Map<String, WebSocketEventListener> listeners = new ConcurrentHashMap<>();
    private WebSocket socket;
    private int generation;

    public static TDSWebSocketService getInstance() {
        return INSTANCE;
    }

    /** The websocket address, such as ws://127.0.0.1:8081. */
    public static void setServerUrl(String url) {
        serverUrl = url;
    }

    public void registerMessageListener(WebSocketMessage.Type type, WebSocketEventListener listener) {
        listeners.put(type.value, listener);
    }

    /** Connects unless a connection is open or opening. */
    public synchronized void checkConnection() {
        if (socket != null) {
            return;
        }
        LCUser user = LCUser.getCurrentUser();
        if (serverUrl == null || user == null) {
            Log.w("TDSWebSocket", "no server url or no current user");
            return;
        }
        Request request = new Request.Builder().url(serverUrl)
                .header("X-LC-Session", String.valueOf(user.getSessionToken())).build();
        socket = client.newWebSocket(request, new Events(++generation));
    }

    /** Closes the connection and cancels any retry. */
    public synchronized void reset() {
        generation++;
        if (socket != null) {
            socket.close(1000, "reset");
            socket = null;
        }
    }

    public synchronized void retryConnectWithDelay() {
        int current = generation;
        retries.schedule(() -> {
            synchronized (this) {
                if (current == generation) {
                    socket = null;
                    checkConnection();
                }
            }
        }, RETRY_DELAY_MS, TimeUnit.MILLISECONDS);
    }

    private class Events extends WebSocketListener {
        private final int generation;

        Events(int generation) {
            this.generation = generation;
        }

        private boolean current() {
            synchronized (TDSWebSocketService.this) {
                return generation == TDSWebSocketService.this.generation;
            }
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            if (current()) {
                for (WebSocketEventListener listener : listeners.values()) {
                    listener.onOpen();
                }
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            JSONObject frame;
            try {
                frame = new JSONObject(text);
            } catch (Exception e) {
                Log.w("TDSWebSocket", "unreadable frame " + text);
                return;
            }
            WebSocketEventListener listener = listeners.get(frame.optString("type"));
            if (listener != null && current()) {
                listener.onMessage(String.valueOf(frame.opt("body")));
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(code, reason);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            closed(code, reason);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            if (current()) {
                for (WebSocketEventListener listener : listeners.values()) {
                    listener.onError(t instanceof Exception ? (Exception) t : new Exception(t));
                }
            }
            closed(response == null ? 1006 : response.code(), response == null ? String.valueOf(t.getMessage()) : response.message());
        }

        private void closed(int code, String reason) {
            synchronized (TDSWebSocketService.this) {
                if (!current()) {
                    return;
                }
                socket = null;
            }
            for (WebSocketEventListener listener : listeners.values()) {
                listener.onClose(code, reason, true);
            }
        }
    }
}
