/*
 * Drives each part of the SDK the way a game would. startSdk configures and starts it, login gets
 * a cloud player, saveGame writes a cloud save, checkLicense and the DLC methods go through
 * TapLicenseHelper, and friends queries friend data and opens the websocket. Every answer goes
 * through say, whether it comes back directly or through one of the callback interfaces this
 * activity implements. say appends the answer to lines and prints it, so a host can poll lines for
 * a prefix. The host calls startSdk first and login second, before any other step.
 */
package example;

import android.app.Activity;

import app.gamesave.GameSave;
import app.sdk.tap.TapSdk;

import cn.leancloud.LCFile;
import cn.leancloud.LCFriendshipRequest;
import cn.leancloud.LCUser;

import com.tapsdk.bootstrap.account.TDSUser;
import com.tapsdk.friends.FriendCallback;
import com.tapsdk.friends.FriendsListCallback;
import com.tapsdk.friends.FriendsListener;
import com.tapsdk.friends.error.FriendError;
import com.tapsdk.friends.model.FriendsResponse;
import com.tapsdk.friends.model.PresenceInfo;
import com.tapsdk.friends.model.RichPresence;
import com.tapsdk.friends.model.UserFriendInfo;
import com.tapsdk.friends.websocket.FriendService;
import com.tapsdk.friends.websocket.FriendshipManager;
import com.tapsdk.friends.websocket.RichPresenceService;
import com.tapsdk.friends.websocket.WebSocketClient;
import com.taptap.pay.sdk.library.TapLicenseCallback;
import com.taptap.pay.sdk.library.TapLicenseHelper;
import com.taptap.sdk.TapLoginHelper;
import com.tds.common.entities.TapConfig;
import com.tds.common.entities.TapDBConfig;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A game's activity: it starts each part of the SDK the way a game does and prints what comes back.
 */
public class GameActivity extends Activity implements TapLicenseCallback, TapLicenseHelper.DLCCallback,
        FriendsListener {
    /** Every line printed, for the host to wait on. */
    final List<String> lines = new CopyOnWriteArrayList<>();

    /**
     * The line is added before it is printed, so a waiter polling lines sees it no later than
     * stdout does. The copy-on-write list lets the host stream over it while callbacks on other
     * threads add lines.
     */
    void say(String line) {
        lines.add(line);
        System.out.println(line);
    }

    /**
     * Fills a config with a fixed client id and token and the server URL the host passes. It also
     * switches on the TapDB settings with a channel and game version, then hands the config and
     * this activity to TapSdk.init.
     */
    void startSdk(String serverUrl) {
        TapConfig config = new TapConfig();
        config.clientId = "exampleGame01ABCDEF";
        config.clientToken = "example-token";
        config.serverUrl = serverUrl;
        config.tapDBConfig = new TapDBConfig();
        config.tapDBConfig.setEnable(true);
        config.tapDBConfig.setChannel("example");
        config.tapDBConfig.setGameVersion("1.0");
        TapSdk.init(this, config);
    }

    /** The player signs in, then into the cloud under the profile's name. */
    TDSUser login() {
        // Both cloud steps block the calling thread through blockingFirst. Sign-up runs on every
        // call, and the user returned is the one from the later logIn with the same name and
        // password.
        TapLoginHelper.startTapLogin("ann");
        String name = TapLoginHelper.getCurrentProfile().getName();
        TDSUser user = new TDSUser();
        user.setUsername(name);
        user.setPassword("secret");
        user.signUpInBackground().blockingFirst();
        return LCUser.logIn(name, "secret", TDSUser.class).blockingFirst();
    }

    /**
     * The save is asynchronous, so each outcome prints a line starting with the save's quoted
     * name. The host waits for that prefix. Success prints the new object id and failure prints
     * the error message. The host also calls this with an empty name and waits for whichever of
     * the two lines comes.
     */
    void saveGame(String name) {
        GameSave save = new GameSave();
        save.put("name", name);
        save.put("summary", "Castle, level 3");
        save.put("gameFile", new LCFile("slot1.sav", "level=3".getBytes(StandardCharsets.UTF_8)));
        save.put("cover", new LCFile("cover.png", new byte[]{(byte) 0x89, 'P', 'N', 'G'}));
        save.saveInBackground().subscribe(
                saved -> say("game save \"" + name + "\": saved as " + saved.getObjectId()),
                error -> say("game save \"" + name + "\": refused: " + error.getMessage()));
    }

    /**
     * The callback is set before check so that a success can reach onLicenseSuccess. The check's
     * progress shows up as a dialog, which the host inspects.
     */
    void checkLicense() {
        TapLicenseHelper.setLicenseCallback(this);
        TapLicenseHelper.check(this);
    }

    @Override
    public void onLicenseSuccess() {
        say("license: success");
    }

    /**
     * The public key given here is the one DLCManager uses to verify the goods the store returns.
     * Answers to the query arrive in onQueryCallBack.
     */
    void queryDlc(String publicKey, String... skus) {
        TapLicenseHelper.setDLCCallback(false, publicKey, this);
        TapLicenseHelper.queryDLC(this, skus);
    }

    void orderDlc(String sku) {
        TapLicenseHelper.purchaseDLC(this, sku);
    }

    @Override
    public boolean onQueryCallBack(int code, HashMap<String, Boolean> queryList) {
        // The TreeMap prints the SKUs in sorted order, for example {sku_castle=…, sku_dragon=…},
        // and a null map prints "null". Returning true tells LicenseInventoryCallback that the
        // game handled the answer.
        say("dlc query: code " + code + ", bought " + (queryList == null ? null : new TreeMap<>(queryList)));
        return true;
    }

    @Override
    public void onOrderCallBack(int code, int storeCode) {
        // A storeCode of -1 means no RESPONSE_CODE reached DLCManager.
        say("dlc order: code " + code + ", store answered " + storeCode);
    }

    /**
     * Starts four requests at once: the config fetch, the presence query for all ids, the user
     * query for the first id only, and the websocket connection. Their answers arrive in any
     * order, so the host waits for each prefix on its own. At least one id is needed, because the
     * user query reads friendIds[0]. The listener is set before connect so that it is in place
     * when the connection reports.
     */
    void friends(String... friendIds) {
        FriendService.getInstance().fetchConfig(new Answer<>("friends config"));
        RichPresenceService.getInstance().queryRichPresenceList(List.of(friendIds), new FriendsListCallback<RichPresence>() {
            @Override
            public void onSuccess(List<RichPresence> result) {
                say("rich presence: " + result);
            }

            @Override
            public void onError(FriendError error) {
                say("rich presence: " + error);
            }
        });
        // Only onSuccess is overridden, to print the username and presence; an error still prints
        // through Answer's onError.
        FriendshipManager.getInstance().queryUser(friendIds[0], new Answer<UserFriendInfo>("user") {
            @Override
            public void onSuccess(UserFriendInfo result) {
                say("user: " + result.getUser().getUsername() + ", " + result.getRichPresence());
            }
        });
        FriendshipManager.getInstance().setFriendsListener(this);
        WebSocketClient.getInstance().connect();
    }

    /**
     * A generic callback that prefixes each answer with its label. A FriendsResponse prints its
     * data object, and anything else prints through its own toString.
     */
    class Answer<T> implements FriendCallback<T> {
        final String what;

        Answer(String what) {
            this.what = what;
        }

        @Override
        public void onSuccess(T result) {
            say(what + ": " + (result instanceof FriendsResponse ? ((FriendsResponse) result).getData() : result));
        }

        @Override
        public void onError(FriendError error) {
            say(what + ": " + error);
        }
    }

    @Override
    public void onConnected() {
        say("friend event: connected");
    }

    @Override
    public void onDisconnected() {
        say("friend event: disconnected");
    }

    @Override
    public void onConnectionError(int code, String message) {
        say("friend event: error " + code + " " + message);
    }

    @Override
    public void onFriendshipRequestReceived(LCFriendshipRequest request) {
        // Prints the request's object id and the sender's object id. The host waits for this
        // prefix after another player sends a request.
        say("friend event: friendship request " + request.getObjectId() + " received from "
                + request.getSourceUser().getObjectId());
    }

    @Override
    public void onFriendshipRequestAccepted(LCFriendshipRequest request) {
        say("friend event: friendship request " + request.getObjectId() + " accepted");
    }

    @Override
    public void onFriendshipRequestDeclined(LCFriendshipRequest request) {
        say("friend event: friendship request " + request.getObjectId() + " declined");
    }

    @Override
    public void onFriendAdded(UserFriendInfo friend) {
        say("friend event: friend added " + friend.getUser().getUsername());
    }

    @Override
    public void onFriendOnline(String userId) {
        say("friend event: " + userId + " online");
    }

    @Override
    public void onFriendOffline(String userId) {
        say("friend event: " + userId + " offline");
    }

    @Override
    public void onRichPresenceChanged(String userId, PresenceInfo info) {
        // The info prints as its map of presence keys and values, for example {display=Exploring
        // the caves}.
        say("friend event: " + userId + " now " + info);
    }
}
