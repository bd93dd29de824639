package support;

import android.app.Activity;
import android.os.Bundle;

import app.sdk.tap.TapSdkInitializer;

import cn.leancloud.LCUser;

import com.tapsdk.bootstrap.account.TDSUser;
import com.tds.common.entities.TapConfig;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import standin.cloud.CloudServer;

/**
 * A game started as a game starts the SDK, against the cloud server stand-in, with a player signed
 * up and logged in.
 */
public final class Game {
    /** One server a test JVM: the cloud SDK keeps the first server URL that it is given. */
    private static CloudServer server;

    public final Activity activity;
    public final TDSUser player;
    public final String username;

    private Game(Activity activity, TDSUser player, String username) {
        this.activity = activity;
        this.player = player;
        this.username = username;
    }

    public static CloudServer server() throws Exception {
        if (server == null) {
            server = CloudServer.start();
        }
        return server;
    }

    /** @param switches the manifest's component switches, such as "com.tapsdk.friends.loader" */
    public static Game start(String... switches) throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle metaData = new Bundle();
        for (String name : switches) {
            metaData.putBoolean(name, true);
        }
        Shadows.shadowOf(activity.getPackageManager())
                .getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData = metaData;
        TapConfig config = new TapConfig();
        config.clientId = "gameClient01ABCDEF";
        config.clientToken = "token-1";
        config.serverUrl = server().url();
        new TapSdkInitializer().init(activity, config);

        String username = "ann" + System.nanoTime();
        TDSUser player = new TDSUser();
        player.setUsername(username);
        player.setPassword("secret");
        player.signUpInBackground().blockingFirst();
        return new Game(activity, LCUser.logIn(username, "secret", TDSUser.class).blockingFirst(), username);
    }
}
