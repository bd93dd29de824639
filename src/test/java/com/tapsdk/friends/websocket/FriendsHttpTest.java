/*
 * Runs friend-service calls against the test server with the friends loader switched on. Every
 * answer, whether success or FriendError, goes into one answers list, and answer() waits for the
 * oldest and removes it, so a test reads answers in the order they came. Calls refused by an
 * argument check answer before any request, so those answers are taken without waiting.
 */
package com.tapsdk.friends.websocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static support.Await.until;

import cn.leancloud.LCFriendshipRequest;

import com.tapsdk.friends.FriendCallback;
import com.tapsdk.friends.FriendsListCallback;
import com.tapsdk.friends.error.FriendError;
import com.tapsdk.friends.model.FriendsResponse;
import com.tapsdk.friends.model.RichPresence;
import com.tapsdk.friends.model.UserFriendInfo;
import com.tapsdk.friends.net.ApiRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.cloud.OtherPlayer;
import support.Game;

@RunWith(RobolectricTestRunner.class)
public class FriendsHttpTest {
    private Game game;
    private final List<Object> answers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        game = Game.start("com.tapsdk.friends.loader");
    }

    /**
     * One callback for every single-result call; because success and error share the list, a test
     * casts whatever arrives.
     */
    private <T> FriendCallback<T> callback() {
        return new FriendCallback<T>() {
            @Override
            public void onSuccess(T result) {
                answers.add(result);
            }

            @Override
            public void onError(FriendError error) {
                answers.add(error);
            }
        };
    }

    private final FriendsListCallback<RichPresence> listCallback = new FriendsListCallback<RichPresence>() {
        @Override
        public void onSuccess(List<RichPresence> result) {
            answers.add(result);
        }

        @Override
        public void onError(FriendError error) {
            answers.add(error);
        }
    };

    private Object answer() throws InterruptedException {
        until(() -> !answers.isEmpty());
        // Takes the oldest answer; until only returns once there is one.
        return answers.remove(0);
    }

    @Test
    public void configComesFromTheServer() throws Exception {
        FriendService.getInstance().fetchConfig(callback());
        // The server's config sets max_friends to 300.
        assertEquals(300, ((FriendsResponse) answer()).getData().getInt("max_friends"));
    }

    @Test
    public void presenceOfTwoPlayersInOrderAfterOnePostsIt() throws Exception {
        // A nanoTime suffix gives each run a fresh username, so sign-ups don't clash.
        OtherPlayer bob = OtherPlayer.signUp(Game.server(), "bob" + System.nanoTime());
        JSONObject presence = new JSONObject().put("display", "In battle");
        // The raw request's success gets the whole response object, whose data echoes the posted
        // presence; the error side records only the code.
        new ApiRequest(1, "/friend/v1/rich-presence", presence, answers::add, (code, msg) -> answers.add(code)).send();
        assertEquals(presence.toString(), ((JSONObject) answer()).getJSONObject("data").toString());

        RichPresenceService.getInstance().queryRichPresenceList(List.of(bob.userId, game.player.getObjectId()), listCallback);
        List<?> list = (List<?>) answer();
        // The list follows the order of the ids asked for: bob with no presence, then the player
        // with the presence just posted, both offline.
        assertEquals(bob.userId + " offline {}", list.get(0).toString());
        assertEquals(game.player.getObjectId() + " offline {display=In battle}", list.get(1).toString());
    }

    @Test
    public void userWithPresence() throws Exception {
        OtherPlayer bob = OtherPlayer.signUp(Game.server(), "bob" + System.nanoTime());
        // Bob sets a presence first, so queryUser returns the user and the presence together.
        bob.setRichPresence(new JSONObject().put("display", "Shopping"));
        FriendshipManager.getInstance().queryUser(bob.userId, callback());
        UserFriendInfo info = (UserFriendInfo) answer();
        assertTrue(info.getUser().getUsername().startsWith("bob"));
        assertEquals("Shopping", info.getRichPresence().getPresenceInfo().getValues().get("display"));

        // A presence answer without the user gives no presence.
        new RichPresenceResponseHandler(RichPresenceService.getInstance(),
                new RichPresenceListCallback(RichPresenceService.getInstance(), callback()))
                .onSuccess(new JSONObject("{\"success\":true,\"data\":[]}"));
        // The callback got success with a null value.
        assertNull(answer());
    }

    @Test
    public void friendshipRequestById() throws Exception {
        OtherPlayer bob = OtherPlayer.signUp(Game.server(), "bob" + System.nanoTime());
        // Bob asks the player for friendship; looked up by its id, the request has bob as source
        // and the player as friend.
        String requestId = bob.requestFriendship(game.player.getObjectId());
        FriendshipManager.getInstance().queryFriendRequest(requestId, callback());
        LCFriendshipRequest request = (LCFriendshipRequest) answer();
        assertEquals(requestId, request.getObjectId());
        assertEquals(bob.userId, request.getSourceUser().getObjectId());
        assertEquals(game.player.getObjectId(), request.getFriend().getObjectId());
    }

    @Test
    public void failuresBecomeFriendErrors() throws Exception {
        new SuccessResponseHandler(FriendService.getInstance(), callback())
                .onSuccess(new JSONObject("{\"success\":false,\"code\":9301,\"message\":\"not logged in\"}"));
        // A body with success false becomes an error carrying its code.
        assertEquals(9301, ((FriendError) answer()).code);
        new RichPresenceResponseHandler(RichPresenceService.getInstance(), listCallback)
                .onSuccess(new JSONObject("{\"success\":false,\"code\":9301,\"message\":\"\"}"));
        // Given the same code with an empty message, the presence handler reports 999.
        assertEquals(999, ((FriendError) answer()).code);

        RichPresenceService.getInstance().queryRichPresenceList(Collections.emptyList(), listCallback);
        // An empty id list, an empty user id and a null request id are refused at once, so each
        // answer is removed without waiting; the two id checks give 9304.
        assertEquals("queryFriendsRichPresence invalid params", ((FriendError) answers.remove(0)).debugMessage);
        FriendshipManager.getInstance().queryUser("", callback());
        assertEquals(9304, ((FriendError) answers.remove(0)).code);
        FriendshipManager.getInstance().queryFriendRequest(null, callback());
        assertEquals(9304, ((FriendError) answers.remove(0)).code);

        FriendshipManager.getInstance().queryUser("no-such-user", callback());
        // An unknown user gives the cloud's code 211.
        assertEquals(211, ((FriendError) answer()).code);
    }
}
