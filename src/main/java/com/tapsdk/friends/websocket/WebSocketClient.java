/*
 * Process-wide listener for friend-type socket traffic that feeds a bounded queue drained by one
 * dispatch thread. onMessage parses and queues messages. onOpen starts the dispatch thread if
 * needed and reports connected. onClose reports a disconnect or a 401 error through the main
 * handler, then either retries or disconnects. The closed flag, queue, lock and handler are
 * package-visible so the dispatch task, reply callback and handler can share them; the dispatch
 * thread and reply callbacks coordinate only through lock.
 */
package com.tapsdk.friends.websocket;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.tapsdk.friends.FriendCallback;
import com.tapsdk.friends.FriendsCore;
import com.tapsdk.friends.log.FriendLogger;
import com.tapsdk.friends.model.FriendMessage;
import com.tds.common.websocket.TDSWebSocketService;
import com.tds.common.websocket.WebSocketEventListener;
import com.tds.common.websocket.WebSocketMessage;

import java.util.concurrent.ArrayBlockingQueue;

public class WebSocketClient implements WebSocketEventListener {

    private final TDSWebSocketService webSocketService;

    /**
     * Suffix for dispatch thread names, incremented per started thread, giving webSocketThread0,
     * webSocketThread1 and so on.
     */
    private int threadIndex = 0;
    private long openTime = 0L;
    private long lastErrorTime = 0L;
    private Thread dispatchThread;
    private Runnable dispatchTask;
    /**
     * Makes onClose report the disconnect once per open. Every close clears it and onOpen sets it
     * back to true.
     */
    private boolean shouldNotifyClose;

    /**
     * Set by disconnect and cleared by connect. The dispatch loop reads it on each pass and in its
     * interrupt handler.
     */
    boolean closed;
    final Handler mainHandler;
    final ArrayBlockingQueue<FriendMessage> messageQueue;
    final Object lock;

    public static WebSocketClient getInstance() {
        return SingletonHolder.INSTANCE.instance;
    }

    private WebSocketClient() {
        closed = false;
        shouldNotifyClose = true;
        mainHandler = new WebSocketMessageHandler(this, Looper.getMainLooper());
        webSocketService = TDSWebSocketService.getInstance();
        // Capacity 500 with fair ordering. onMessage uses offer, so when 500 messages are pending
        // a new one is dropped rather than blocking the socket thread.
        messageQueue = new ArrayBlockingQueue<>(500, true);
        lock = new Object();
        initDispatchTask();
        // Registered last, so a message or open from the socket thread finds the queue and task.
        webSocketService.registerMessageListener(WebSocketMessage.Type.MESSAGE_TYPE_TAP_FRIEND, this);
    }

    /**
     * Wakes the dispatch thread only when it is in TIMED_WAITING, meaning inside its five-second
     * lock wait. In any other state the notify is skipped and logged, so a reply arriving after
     * the timeout has no effect.
     */
    final void releaseLock() {
        try {
            if (dispatchThread != null && dispatchThread.getState() == Thread.State.TIMED_WAITING) {
                FriendLogger.d("---release address thread lock---");
                synchronized (lock) {
                    lock.notify();
                }
            } else {
                FriendLogger.d("---cancel release address thread lock ---");
            }

        } catch (Exception e) {
            FriendLogger.e("websocket release lock error e=" + e.getMessage());
        }
    }

    /**
     * A new callback per dispatched message, so each reply releases the lock independently.
     */
    final FriendCallback createCallback() {
        return new ResultCallback(this);
    }

    /**
     * 只允许Client里存在一个dispatchTask
     */
    private void initDispatchTask() {
        if (dispatchTask == null) {
            dispatchTask = new MessageDispatchTask(this);
        }
    }

    /**
     * Enum holder gives a lazily built single instance: the JVM initializes INSTANCE, and with it
     * the client, on the first getInstance call.
     */
    private enum SingletonHolder {
        INSTANCE;
        WebSocketClient instance;

        SingletonHolder() {
            instance = new WebSocketClient();
        }

    }

    /**
     * Clears closed before checking the connection, so a dispatch thread started by the following
     * onOpen keeps looping.
     */
    public void connect() {
        closed = false;
        webSocketService.checkConnection();
    }


    public void disconnect() {
        try {
            // closed is set before the interrupt so the dispatch thread's catch block sees it and
            // skips the restart request. Pending messages are then discarded and the service
            // reset.
            closed = true;
            if (dispatchThread != null && dispatchThread.isAlive()) dispatchThread.interrupt();
            messageQueue.clear();
            webSocketService.reset();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startMessageThread() {
        FriendLogger.d(" webSocket startHandleMessage");
        // A new thread starts only when none exists or the old one is interrupted or finished. A
        // live thread is reused, so repeated opens never stack dispatchers. Each new thread runs
        // the same dispatchTask instance.
        if (dispatchThread == null || dispatchThread.isInterrupted() || !dispatchThread.isAlive()) {
            FriendLogger.d(" webSocket startHandleMessage start new thread " +
                    "origin = " + (dispatchThread == null ?
                    "null" : (dispatchThread.isInterrupted() ?
                    "interrupted" : " not alive")));
            if (dispatchThread != null) {
                FriendLogger.d(" current thread state is " + dispatchThread.getState());
            }
            dispatchThread = new Thread(dispatchTask);
            dispatchThread.setName("webSocketThread" + threadIndex);
            threadIndex++;
            dispatchThread.start();
        }
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        FriendLogger.d("webSocket onClose code = " + code + " reason=" + reason + " remote = " + remote);
        lastErrorTime = System.currentTimeMillis();
        // A reason containing 401 is reported as an error message with code 401, then the client
        // disconnects without retrying.
        if (!TextUtils.isEmpty(reason) && reason.contains("401")) {
            Message message = mainHandler.obtainMessage();
            message.what = 1541;
            message.obj = FriendMessage.fromError(401, reason);
            mainHandler.sendMessage(message);
            disconnect();
        } else {
            // Any other close retries after a delay, but only while FriendsCore reports ready.
            if (FriendsCore.getInstance().isReady()) {
                webSocketService.retryConnectWithDelay();
            }
            if (shouldNotifyClose) {
                Message message = mainHandler.obtainMessage();
                message.what = 1541;
                message.obj = FriendMessage.disconnected();
                mainHandler.sendMessage(message);
            }
        }
        // Cleared on every close path, including 401, so a second close without an open sends no
        // further disconnected notice.
        shouldNotifyClose = false;
    }

    @Override
    public void onError(Exception error) {
        FriendLogger.d("webSocket onError " + error.getMessage());
        lastErrorTime = System.currentTimeMillis();
    }

    @Override
    public void onMessage(String message) {
        FriendLogger.d("webSocket onMessage " + message);
        FriendMessage friendMessage = FriendMessage.fromJson(message);
        // Messages that parse to a negative type are never queued.
        if (friendMessage.getType() > -1) {
            messageQueue.offer(friendMessage);
        }
    }

    @Override
    public void onOpen() {
        FriendLogger.d("webSocket open");
        openTime = System.currentTimeMillis();
        startMessageThread();
        Message message = mainHandler.obtainMessage();
        message.what = 1541;
        message.obj = FriendMessage.connected();
        mainHandler.sendMessage(message);
        // Re-armed last so the next close after this open reports the disconnect.
        shouldNotifyClose = true;
    }
}
