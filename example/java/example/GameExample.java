/*
 * Runs the example game end to end under Robolectric. It starts a cloud server, installs a store
 * app with two products, switches on the game's SDK components through manifest metadata and
 * builds GameActivity. It then drives the activity through start-up, login, saves, the license
 * check, DLC and friends. Answers arrive asynchronously, so after each step it polls the printed
 * lines or the latest dialog with waitUntil, pumping the main looper between checks.
 */
package example;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.play.taptap.billing.StoreApp;
import com.tds.common.tracker.TdsTrackerManager;
import com.tds.common.websocket.TDSWebSocketService;
import com.taptap.pay.sdk.library.R;

import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import standin.cloud.CloudServer;
import standin.cloud.OtherPlayer;

/**
 * The host of the example game: Robolectric runs it as the device would, with the stand-ins that
 * stubs/ holds (the cloud server, the store app installed unpaid, other players). It asserts
 * nothing; the game prints each result on its own line.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    private GameActivity game;

    /** Lets the device run until the game has printed a line that starts with the prefix. */
    private void waitFor(String prefix) throws InterruptedException {
        waitUntil(() -> game.lines.stream().anyMatch(line -> line.startsWith(prefix)));
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 500 rounds of 20 ms, about ten seconds, without failing, so a step that
        // never answers just leaves its line missing. Idling the main looper runs callbacks posted
        // to the main thread, which would otherwise stay queued.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /** What the latest license dialog shows, as the player sees it. */
    private static String shownDialog() {
        // Reports one of three states: no dialog or a hidden one, "checking" while the loading
        // container is visible, or the install message followed by the button label in brackets.
        // run waits for the last form by its leading quote.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return "no dialog";
        }
        if (dialog.findViewById(R.id.dialog_loading_container).getVisibility() == View.VISIBLE) {
            return "checking";
        }
        return "\"" + ((TextView) dialog.findViewById(R.id.dialog_install_message)).getText() + "\" ["
                + ((TextView) dialog.findViewById(R.id.dialog_install_button)).getText() + "]";
    }

    @Test
    public void run() throws Exception {
        // Stops echoing log output to stdout; the logs are still recorded, so the Bootstrap tag
        // can be read back below.
        ShadowLog.stream = null;
        CloudServer server = CloudServer.start();
        TDSWebSocketService.setServerUrl(server.webSocketUrl());
        StoreApp store = StoreApp.install(RuntimeEnvironment.getApplication(), "com.taptap", "Store");
        store.addProduct("sku_castle", "Castle pack", 6, "Three castle levels");
        store.addProduct("sku_dragon", "Dragon pack", 12, "A dragon to ride");

        // The game's manifest switches its components on.
        Bundle switches = new Bundle();
        // Each component gets the key "com.tapsdk.<component>.loader" set to true, for example
        // com.tapsdk.friends.loader.
        for (String component : new String[]{"moment", "friends", "friends.ui", "tapdb", "achievement"}) {
            switches.putBoolean("com.tapsdk." + component + ".loader", true);
        }
        String app = RuntimeEnvironment.getApplication().getPackageName();
        // This has to happen before startSdk runs, because start-up reads these switches from the
        // application's metadata.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(app).applicationInfo.metaData = switches;
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        game = controller.get();

        game.startSdk(server.url());
        // Copies start-up's Bootstrap log messages into the game's lines, so they appear with the
        // other results.
        ShadowLog.getLogsForTag("Bootstrap").forEach(log -> game.say("start-up: " + log.msg));
        String player = game.login().getObjectId();
        game.say("login: signed in as ann, cloud player " + player);
        TdsTrackerManager.getInstance().getRecords().forEach(record -> game.say("tracked: " + record));

        game.saveGame("Castle, level 3");
        waitFor("game save \"Castle");
        game.saveGame("");
        waitFor("game save \"\"");

        game.checkLicense();
        waitUntil(() -> !"no dialog".equals(shownDialog()));
        game.say("license: dialog " + shownDialog());
        // The player comes back to the game: it checks again, and the store's license screen answers.
        controller.pause().resume();
        waitUntil(() -> shownDialog().startsWith("\""));
        game.say("license: dialog " + shownDialog());
        // Success is reported only if onLicenseSuccess added its exact line during either check.
        game.say("license: " + (game.lines.contains("license: success") ? "success" : "no success came"));

        game.queryDlc(store.getPublicKey(), "sku_castle", "sku_dragon");
        waitFor("dlc query");
        game.orderDlc("sku_castle");
        waitFor("dlc order");

        OtherPlayer bob = OtherPlayer.signUp(server, "bob");
        OtherPlayer carol = OtherPlayer.signUp(server, "carol");
        // Bob's presence is set before the query, so the rich presence answer carries his display
        // value.
        bob.setRichPresence(new JSONObject().put("display", "Exploring the caves"));
        game.friends(bob.userId, carol.userId);
        waitFor("friend event: connected");
        waitFor("user");
        waitFor("rich presence");
        waitFor("friends config");
        // Bob's request goes to the game's cloud player id and reaches the game over the websocket
        // as a received friendship request.
        bob.requestFriendship(player);
        waitFor("friend event: friendship request");
        server.stop();
    }
}
