/*
 * Stand-in for another player's game on another device: it talks to the cloud server stand-in over
 * its REST API, as that game would, so that the game under test has someone to befriend.
 */
package standin.cloud;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * signUp posts a username with a password built from it and keeps the returned objectId and
 * sessionToken; later requests and the websocket send that token as X-LC-Session. Replies with
 * status 400 or more become an IOException carrying status and body. goOffline closes the socket
 * goOnline stored, so it needs goOnline first.
 */
public class OtherPlayer {
    private final CloudServer server;
    public final String userId;
    private final String sessionToken;
    private WebSocket socket;

    private OtherPlayer(CloudServer server, JSONObject signUp) throws JSONException {
        this.server = server;
        this.userId = signUp.getString("objectId");
        this.sessionToken = signUp.getString("sessionToken");
    }

    public static OtherPlayer signUp(CloudServer server, String username) throws IOException, JSONException {
        JSONObject body = new JSONObject().put("username", username).put("password", "secret-" + username);
        return new OtherPlayer(server, call(server, null, "POST", "/1.1/users", body));
    }

    /** Asks the user to be friends; gives the request's id. */
    public String requestFriendship(String friendId) throws IOException, JSONException {
        JSONObject body = new JSONObject().put("friend", CloudServer.pointer(friendId));
        return call(server, sessionToken, "POST", "/1.1/users/friendshipRequests", body).getString("objectId");
    }

    public void accept(String requestId) throws IOException, JSONException {
        call(server, sessionToken, "PUT", "/1.1/users/friendshipRequests/" + requestId + "/accept", new JSONObject());
    }

    public void setRichPresence(JSONObject presence) throws IOException, JSONException {
        call(server, sessionToken, "POST", "/friend/v1/rich-presence", presence);
    }

    /** Opens the friends websocket, which makes the player online for the friends. */
    public void goOnline() {
        Request request = new Request.Builder().url(server.webSocketUrl()).header("X-LC-Session", sessionToken).build();
        socket = new OkHttpClient().newWebSocket(request, new WebSocketListener() {
        });
    }

    public void goOffline() {
        socket.close(1000, "offline");
    }

    private static JSONObject call(CloudServer server, String session, String method, String path, JSONObject body)
            throws IOException, JSONException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + path).openConnection();
        connection.setRequestMethod(method);
        connection.setRequestProperty("Content-Type", "application/json");
        if (session != null) {
            connection.setRequestProperty("X-LC-Session", session);
        }
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        int status = connection.getResponseCode();
        try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            String answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            if (status >= 400) {
                throw new IOException(method + " " + path + ": " + status + " " + answer);
            }
            return new JSONObject(answer);
        }
    }
}
