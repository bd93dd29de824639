/*
 * Moves queued server messages onto the main handler one at a time. Each pass takes a message,
 * posts it as 1537, then waits on the shared lock until a reply callback notifies it or five
 * seconds pass.
 */
package com.tapsdk.friends.websocket;

import android.os.Message;

import com.tapsdk.bootstrap.account.TDSUser;
import com.tapsdk.friends.log.FriendLogger;
import com.tapsdk.friends.model.FriendMessage;

class MessageDispatchTask implements Runnable {

    private final WebSocketClient client;

    MessageDispatchTask(WebSocketClient client) {
        this.client = client;

    }

    @Override
    public void run() {
        try {
            while (!client.closed) {
                synchronized (client.lock) {
                    FriendLogger.d(" ------webSocket handleMessage -------");
                    // Blocks while the queue is empty and still holds the lock. releaseLock only
                    // notifies in TIMED_WAITING, so it skips this wait.
                    FriendMessage message = client.messageQueue.take();
                    Message data = client.mainHandler.obtainMessage();
                    data.what = 1537;
                    data.obj = message;
                    client.mainHandler.sendMessage(data);
                    //5秒内没有收到响应，消除当前锁，继续处理消息
                    client.lock.wait(5 * 1000);
                }
            }
        } catch (InterruptedException e) {
            FriendLogger.d("----handle message interrupt----");
            // disconnect sets closed before interrupting, so this 1539 restart request goes out
            // only for other interruptions while a user is signed in.
            if (TDSUser.getCurrentUser() != null && !client.closed) {
                client.mainHandler.sendEmptyMessage(1539);
            }
        }
    }
}
