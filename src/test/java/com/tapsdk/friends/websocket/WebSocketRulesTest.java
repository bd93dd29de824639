/*
 * Checks the web socket client's rules without a server: errors fed straight into
 * FriendshipManager.handleRequest, a close with code 4401, and how onMessage fills and disconnect
 * empties the message queue. The client and FriendshipManager are singletons, so state such as
 * closed and the queue can carry over between tests. Each test gets its own listener, registered
 * in setUp.
 */
package com.tapsdk.friends.websocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tapsdk.friends.model.FriendMessage;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WebSocketRulesTest {
    private final RecordingListener listener = new RecordingListener();
    private final WebSocketClient client = WebSocketClient.getInstance();

    @Before
    public void setUp() {
        FriendshipManager.getInstance().setFriendsListener(listener);
    }

    @Test
    public void connectionErrorsPassTheirCodeAndMessage() {
        FriendshipManager.getInstance().handleRequest(FriendMessage.fromError(4003, "banned"), null);
        FriendshipManager.getInstance().handleRequest(FriendMessage.fromJson("{\"type\":101,\"data\":{}}"), null);
        // The type-101 message with empty data is expected to report code -1 and an empty message,
        // which is why the second string ends in a space.
        assertEquals(List.of("error 4003 banned", "error -1 "), listener.events);
    }

    @Test
    public void closeFor401ReportsAndDisconnectsWithoutRetry() {
        // closed is reset first because an earlier test may have left the singleton closed, and
        // that would hide whether onClose closes it.
        client.closed = false;
        client.onClose(4401, "401 unauthorized", true);
        // The error is expected to arrive through posted main-looper work, so the looper is run
        // before the check.
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("error 401 401 unauthorized"), listener.events);
        assertTrue(client.closed);
    }

    @Test
    public void onlyReadableMessagesAreQueuedAndDisconnectDropsThem() {
        // Text that does not parse as JSON is dropped rather than queued.
        client.onMessage("not json");
        assertEquals(0, client.messageQueue.size());
        client.onMessage("{\"type\":20,\"user_id\":\"u1\",\"data\":true}");
        client.onMessage("{\"type\":31,\"user_id\":\"u1\"}");
        assertEquals(2, client.messageQueue.size());
        client.disconnect();
        assertEquals(0, client.messageQueue.size());
    }
}
