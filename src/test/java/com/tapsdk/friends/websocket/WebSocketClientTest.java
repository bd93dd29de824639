/*
 * Runs one full pass of the friends web socket against the shared server. A game starts with the
 * friends loader switched on, and the client connects to the server's web socket URL. Other
 * players then send and accept requests and change presence, and each step idles the main looper
 * until the recording listener has logged the matching event. The listener is registered before
 * connect so that the connected event has somewhere to go. Events are matched as plain strings, so
 * every wait depends on the listener's text format.
 */
package com.tapsdk.friends.websocket;

import static org.junit.Assert.assertTrue;
import static support.Await.until;

import cn.leancloud.LCFriendshipRequest;
import cn.leancloud.LCObject;

import com.tapsdk.bootstrap.account.TDSUser;
import com.tds.common.websocket.TDSWebSocketService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.cloud.OtherPlayer;
import support.Game;

@RunWith(RobolectricTestRunner.class)
public class WebSocketClientTest {

    @Test
    public void friendEventsReachTheGamesListener() throws Exception {
        Game game = Game.start("com.tapsdk.friends.loader");
        RecordingListener listener = new RecordingListener();
        FriendshipManager.getInstance().setFriendsListener(listener);
        TDSWebSocketService.setServerUrl(Game.server().webSocketUrl());
        WebSocketClient.getInstance().connect();
        until(() -> listener.events.contains("connected"));

        // System.nanoTime gives a new username on each run, because every test in the JVM shares
        // one server.
        OtherPlayer bob = OtherPlayer.signUp(Game.server(), "bob" + System.nanoTime());
        String fromBob = bob.requestFriendship(game.player.getObjectId());
        until(() -> listener.events.contains("received " + fromBob));

        OtherPlayer carol = OtherPlayer.signUp(Game.server(), "carol" + System.nanoTime());
        // The game's own player sends this request, so accepting it should produce two events: one
        // keyed by the request's object id and one keyed by carol's user id.
        LCFriendshipRequest toCarol = game.player.applyFriendshipInBackground(
                LCObject.createWithoutData(TDSUser.class, carol.userId), null).blockingFirst();
        carol.accept(toCarol.getObjectId());
        until(() -> listener.events.contains("accepted " + toCarol.getObjectId())
                && listener.events.contains("added " + carol.userId));

        carol.goOnline();
        until(() -> listener.events.contains("online " + carol.userId));
        carol.setRichPresence(new JSONObject().put("display", "In battle"));
        // The presence is expected in Map.toString form, {display=In battle}, not as JSON text.
        until(() -> listener.events.contains("presence " + carol.userId + " {display=In battle}"));
        carol.goOffline();
        until(() -> listener.events.contains("offline " + carol.userId));

        WebSocketClient.getInstance().disconnect();
        // The test expects disconnect to have set closed by the time it returns.
        assertTrue(WebSocketClient.getInstance().closed);
    }
}
