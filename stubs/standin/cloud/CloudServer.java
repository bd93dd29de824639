/*
 * Stand-in for the cloud server, which cannot be had here: a plain Java HTTP server on 127.0.0.1, on
 * a port chosen at its start, keeping its data in memory. It serves the REST calls that the cloud SDK
 * makes for the game's jobs: users (sign-up, login, get), objects (create, get) with their ACL,
 * files (token, upload, callback, download) and friendship requests (make, accept, decline); the
 * friends API (config, rich presence); and, on a port of its own, the friends websocket, which
 * tells players of their friends' requests, answers, presence and coming and going.
 */
package standin.cloud;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CloudServer {
    private final HttpServer http;
    private final Map<String, Map<String, JSONObject>> classes = new ConcurrentHashMap<>();
    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Map<String, byte[]> blobs = new ConcurrentHashMap<>();
    private final Map<String, JSONObject> pendingFiles = new ConcurrentHashMap<>();
    private final Map<String, JSONObject> presences = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> friends = new ConcurrentHashMap<>();
    private final JSONObject friendsConfig;
    private final FriendSockets sockets = new FriendSockets();

    private CloudServer() throws IOException, JSONException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        friendsConfig = new JSONObject().put("rich_presence_enabled", true).put("max_friends", 300);
    }

    public static CloudServer start() throws Exception {
        CloudServer server = new CloudServer();
        server.http.start();
        server.sockets.start();
        server.sockets.started.await();
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The friends websocket's address. */
    public String webSocketUrl() {
        return "ws://127.0.0.1:" + sockets.getPort();
    }

    public void stop() throws InterruptedException {
        http.stop(0);
        sockets.stop();
    }

    /** A copy of what the server holds for one object, or null. */
    public JSONObject get(String className, String objectId) {
        JSONObject object = table(className).get(objectId);
        return object == null ? null : copy(object);
    }

    public List<JSONObject> all(String className) {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject object : table(className).values()) {
            result.add(copy(object));
        }
        return result;
    }

    Map<String, JSONObject> table(String className) {
        return classes.computeIfAbsent(className, name -> new ConcurrentHashMap<>());
    }

    static JSONObject copy(JSONObject object) {
        try {
            return new JSONObject(object.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    static String newId() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 24);
    }

    /** An answer: its HTTP status and JSON body. Thrown, it ends the request at once. */
    static class Reply extends Exception {
        final int status;
        final String body;

        Reply(int status, String body) {
            super(body, null, false, false);
            this.status = status;
            this.body = body;
        }

        static Reply ok(JSONObject body) {
            return new Reply(200, body.toString());
        }

        static Reply error(int status, int code, String message) {
            return new Reply(status, "{\"code\":" + code + ",\"error\":" + JSONObject.quote(message) + "}");
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        byte[] raw = null;
        try {
            byte[] body = exchange.getRequestBody().readAllBytes();
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            if (path.startsWith("/upload/") && method.equals("PUT")) {
                blobs.put(path.substring("/upload/".length()), body);
                reply = Reply.ok(new JSONObject());
            } else if (path.startsWith("/files/") && method.equals("GET")) {
                raw = blobs.get(path.substring("/files/".length()));
                reply = raw == null ? Reply.error(404, 404, "no such file") : new Reply(200, "");
            } else {
                String session = exchange.getRequestHeaders().getFirst("X-LC-Session");
                String text = new String(body, StandardCharsets.UTF_8);
                reply = route(method, path, text.isEmpty() ? new JSONObject() : new JSONObject(text), session);
            }
        } catch (Reply r) {
            reply = r;
        } catch (JSONException e) {
            reply = Reply.error(400, 107, "Malformed json object: " + e.getMessage());
        }
        byte[] out = raw != null ? raw : reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", raw != null ? "application/octet-stream" : "application/json");
        exchange.sendResponseHeaders(reply.status, out.length == 0 ? -1 : out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    /**
     * @param session the session token that the request carries, or null
     */
    Reply route(String method, String path, JSONObject body, String session) throws Reply, JSONException {
        String userId = session == null ? null : sessions.get(session);
        String[] parts = path.replaceFirst("^/1\\.1/", "").split("/");
        if (method.equals("POST") && path.equals("/1.1/users")) {
            return signUp(body);
        }
        if (method.equals("POST") && path.equals("/1.1/login")) {
            return logIn(body);
        }
        if (method.equals("POST") && path.equals("/1.1/fileTokens")) {
            return fileToken(body);
        }
        if (method.equals("POST") && path.equals("/1.1/fileCallback")) {
            JSONObject file = pendingFiles.remove(body.getString("token"));
            if (file != null && body.optBoolean("result")) {
                table("_File").put(file.getString("objectId"), file);
            }
            return Reply.ok(new JSONObject());
        }
        if (path.startsWith("/friend/v1/")) {
            return friendsApi(method, path.substring("/friend/v1/".length()), body, userId);
        }
        if (parts.length >= 2 && parts[0].equals("users") && parts[1].equals("friendshipRequests")) {
            return friendshipRequest(method, parts, body, userId);
        }
        if (parts.length >= 2 && parts[0].equals("classes")) {
            String className = parts[1];
            if (parts.length == 2 && method.equals("POST")) {
                return create(className, body);
            }
            if (parts.length == 3 && method.equals("GET")) {
                if (className.equals("_User")) {
                    return Reply.ok(userJson(parts[2]));
                }
                return Reply.ok(read(className, parts[2], userId));
            }
        }
        return Reply.error(404, 404, "no route " + method + " " + path);
    }

    private Reply signUp(JSONObject body) throws JSONException {
        String username = body.optString("username");
        // Both a missing username and a missing password get code 200 here, whereas the cloud
        // service keeps 200 for a missing username and answers a missing password with 201.
        if (username.isEmpty() || body.optString("password").isEmpty()) {
            return Reply.error(400, 200, "Username and password are required.");
        }
        if (findUser(username) != null) {
            return Reply.error(400, 202, "Username has already been taken.");
        }
        String id = newId();
        JSONObject user = copy(body);
        user.remove("password");
        user.put("objectId", id).put("createdAt", now()).put("updatedAt", now());
        passwords.put(id, body.getString("password"));
        table("_User").put(id, user);
        String token = newSession(id);
        return new Reply(201, new JSONObject().put("objectId", id).put("createdAt", user.get("createdAt"))
                .put("sessionToken", token).toString());
    }

    private Reply logIn(JSONObject body) throws Reply, JSONException {
        JSONObject user = findUser(body.optString("username"));
        if (user == null) {
            return Reply.error(400, 211, "Could not find user.");
        }
        String id = user.getString("objectId");
        if (!passwords.get(id).equals(body.optString("password"))) {
            return Reply.error(400, 210, "The username and password mismatch.");
        }
        return Reply.ok(userJson(id).put("sessionToken", newSession(id)));
    }

    private String newSession(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, userId);
        return token;
    }

    JSONObject findUser(String username) {
        for (JSONObject user : table("_User").values()) {
            if (user.optString("username").equals(username)) {
                return user;
            }
        }
        return null;
    }

    JSONObject userJson(String id) throws Reply, JSONException {
        JSONObject user = table("_User").get(id);
        if (user == null) {
            throw Reply.error(404, 211, "Could not find user.");
        }
        return copy(user).put("className", "_User").put("__type", "Object");
    }

    private Reply create(String className, JSONObject body) throws JSONException {
        String id = newId();
        JSONObject object = copy(body);
        object.put("objectId", id).put("createdAt", now()).put("updatedAt", now());
        table(className).put(id, object);
        return new Reply(201, new JSONObject().put("objectId", id).put("createdAt", object.get("createdAt")).toString());
    }

    JSONObject read(String className, String objectId, String userId) throws Reply, JSONException {
        JSONObject object = table(className).get(objectId);
        if (object == null || !readable(object, userId)) {
            throw Reply.error(404, 101, "Object not found.");
        }
        return copy(object).put("className", className).put("__type", "Object");
    }

    /** An object without ACL is public; else "*" or the user must be granted read. */
    static boolean readable(JSONObject object, String userId) {
        JSONObject acl = object.optJSONObject("ACL");
        if (acl == null) {
            return true;
        }
        JSONObject everyone = acl.optJSONObject("*");
        JSONObject user = userId == null ? null : acl.optJSONObject(userId);
        return (everyone != null && everyone.optBoolean("read")) || (user != null && user.optBoolean("read"));
    }

    private Reply fileToken(JSONObject body) throws JSONException {
        String id = newId();
        String prefix = body.optString("prefix");
        String key = (prefix.isEmpty() ? "" : prefix + "/") + newId() + "/" + body.optString("name");
        String token = UUID.randomUUID().toString();
        JSONObject file = copy(body);
        file.remove("__type");
        file.put("objectId", id).put("key", key).put("url", url() + "/files/" + key)
                .put("provider", "s3").put("bucket", "standin")
                .put("createdAt", now()).put("updatedAt", now());
        pendingFiles.put(token, file);
        return Reply.ok(new JSONObject().put("objectId", id).put("token", token).put("key", key)
                .put("upload_url", url() + "/upload/" + key).put("url", file.get("url"))
                .put("provider", "s3").put("bucket", "standin"));
    }

    /** The friends API answers {"success": true, "data": ...}. */
    private Reply friendsApi(String method, String path, JSONObject body, String userId) throws JSONException {
        if (method.equals("GET") && path.equals("config")) {
            return Reply.ok(new JSONObject().put("success", true).put("data", friendsConfig));
        }
        if (method.equals("GET") && path.startsWith("rich-presence/{") && path.endsWith("}")) {
            JSONArray list = new JSONArray();
            for (String id : path.substring("rich-presence/{".length(), path.length() - 1).split(",")) {
                JSONObject presence = presences.get(id);
                list.put(new JSONObject().put("user_id", id).put("online", sockets.online.containsKey(id))
                        .put("rich_presence", presence == null ? new JSONObject() : presence));
            }
            return Reply.ok(new JSONObject().put("success", true).put("data", list));
        }
        if (method.equals("POST") && path.equals("rich-presence")) {
            if (userId == null) {
                return Reply.ok(new JSONObject().put("success", false).put("code", 9301).put("message", "not logged in"));
            }
            presences.put(userId, body);
            for (String friend : friendsOf(userId)) {
                sockets.send(friend, 31, userId, null);
            }
            return Reply.ok(new JSONObject().put("success", true).put("data", body));
        }
        return Reply.error(404, 404, "no route " + method + " /friend/v1/" + path);
    }

    Set<String> friendsOf(String userId) {
        return friends.computeIfAbsent(userId, id -> ConcurrentHashMap.newKeySet());
    }

    /**
     * POST makes a request from the session's user to "friend"; PUT .../{id}/accept or decline
     * answers it as the friend. Each step tells the other side over the websocket.
     */
    private Reply friendshipRequest(String method, String[] parts, JSONObject body, String userId)
            throws Reply, JSONException {
        if (userId == null) {
            return Reply.error(401, 206, "The user must be logged in.");
        }
        if (method.equals("POST") && parts.length == 2) {
            String friendId = body.getJSONObject("friend").getString("objectId");
            userJson(friendId);
            JSONObject acl = new JSONObject().put(userId, new JSONObject().put("read", true).put("write", true))
                    .put(friendId, new JSONObject().put("read", true).put("write", true));
            JSONObject request = new JSONObject().put("user", pointer(userId)).put("friend", pointer(friendId))
                    .put("status", "pending").put("ACL", acl);
            Reply created = create("_FriendshipRequest", request);
            String requestId = new JSONObject(created.body).getString("objectId");
            sockets.send(friendId, 0, userId, requestId);
            return created;
        }
        if (method.equals("PUT") && parts.length == 4 && (parts[3].equals("accept") || parts[3].equals("decline"))) {
            JSONObject request = table("_FriendshipRequest").get(parts[2]);
            if (request == null || !request.getJSONObject("friend").getString("objectId").equals(userId)) {
                return Reply.error(404, 101, "Object not found.");
            }
            boolean accept = parts[3].equals("accept");
            String requester = request.getJSONObject("user").getString("objectId");
            request.put("status", accept ? "accepted" : "declined").put("updatedAt", now());
            if (accept) {
                friendsOf(requester).add(userId);
                friendsOf(userId).add(requester);
            }
            sockets.send(requester, accept ? 2 : 1, userId, parts[2]);
            return Reply.ok(new JSONObject().put("objectId", parts[2]).put("updatedAt", request.get("updatedAt")));
        }
        return Reply.error(404, 404, "no route " + method + " friendshipRequests");
    }

    static JSONObject pointer(String userId) throws JSONException {
        return new JSONObject().put("__type", "Pointer").put("className", "_User").put("objectId", userId);
    }

    /**
     * The friends websocket: a player connects with the session token in X-LC-Session and is then
     * online for the friends, who hear of it.
     */
    class FriendSockets extends WebSocketServer {
        final Map<String, WebSocket> online = new ConcurrentHashMap<>();
        final java.util.concurrent.CountDownLatch started = new java.util.concurrent.CountDownLatch(1);

        FriendSockets() {
            super(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
            setReuseAddr(true);
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            String userId = sessions.get(handshake.getFieldValue("X-LC-Session"));
            if (userId == null) {
                conn.close(4401, "401 unauthorized");
                return;
            }
            conn.setAttachment(userId);
            online.put(userId, conn);
            for (String friend : friendsOf(userId)) {
                send(friend, 20, userId, true);
            }
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            String userId = conn.getAttachment();
            if (userId != null && online.remove(userId, conn)) {
                for (String friend : friendsOf(userId)) {
                    send(friend, 20, userId, false);
                }
            }
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            ex.printStackTrace();
        }

        @Override
        public void onStart() {
            started.countDown();
        }

        /** Sends a friend message to the player if online. */
        void send(String to, int type, String userId, Object data) {
            WebSocket conn = online.get(to);
            if (conn == null || !conn.isOpen()) {
                return;
            }
            try {
                JSONObject message = new JSONObject().put("type", type).put("user_id", userId);
                if (data != null) {
                    message.put("data", data);
                }
                conn.send(new JSONObject().put("type", "friend").put("body", message).toString());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
