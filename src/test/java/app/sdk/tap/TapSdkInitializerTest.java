/*
 * Drives TapSdkInitializer in a Robolectric activity whose package meta-data is the switches
 * Bundle. Each test turns a component on by putting a com.tapsdk.<name>.loader boolean. Component
 * starts are seen through their log tags and through the tracker's records. The tests cover which
 * components start, that a second init starts nothing again, that a missing clientId stops
 * everything, the two conditions TapDB needs, and what the account providers give before and after
 * login.
 */
package app.sdk.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.taptap.sdk.TapLoginHelper;
import com.tds.common.entities.AccessToken;
import com.tds.common.entities.TapConfig;
import com.tds.common.entities.TapDBConfig;
import com.tds.common.reactor.RxBus;
import com.tds.common.tracker.TdsTrackerManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TapSdkInitializerTest {
    private Activity activity;
    private final Bundle switches = new Bundle();

    @Before
    public void setUp() throws Exception {
        // Each test's initializers alone listen to the bus.
        Field subscribers = RxBus.class.getDeclaredField("subscribers");
        subscribers.setAccessible(true);
        ((List<?>) subscribers.get(RxBus.getInstance())).clear();
        // setup() takes the activity through create, start and resume before it is used.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The switches Bundle itself is installed as meta-data, so puts made later in a test,
        // before init, act as manifest entries.
        Shadows.shadowOf(activity.getPackageManager())
                .getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData = switches;
    }

    /**
     * Only clientId varies between tests; token and server URL are fixed, and the URL points at
     * the loopback address.
     */
    static TapConfig config(String clientId) {
        TapConfig config = new TapConfig();
        config.clientId = clientId;
        config.clientToken = "token-1";
        config.serverUrl = "http://127.0.0.1:9";
        return config;
    }

    /**
     * Gives the messages logged under one tag, in the order they were logged.
     */
    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void initLoadsTheSwitchedOnComponentsOnceAndTracksLogin() {
        for (String component : new String[]{"moment", "friends.ui", "tapdb", "achievement"}) {
            switches.putBoolean("com.tapsdk." + component + ".loader", true);
        }
        // Both friends switches are on, yet TapFriendsUI is expected to log a single init.
        switches.putBoolean("com.tapsdk.friends.loader", true);
        TapConfig config = config("gameClient01ABCDEF");
        config.tapDBConfig = new TapDBConfig();
        config.tapDBConfig.setEnable(true);
        config.tapDBConfig.setChannel("store");
        config.tapDBConfig.setGameVersion("1.2");
        TapSdkInitializer initializer = new TapSdkInitializer();

        initializer.init(activity, config);
        assertTrue(initializer.initialized);
        // Each expected start message carries the clientId and the package name.
        assertEquals(List.of("init gameClient01ABCDEF cn=false in " + activity.getPackageName()), logs("TapMoment"));
        assertEquals(List.of("init gameClient01ABCDEF channel=store gameVersion=1.2 in " + activity.getPackageName()),
                logs("TapDB"));
        // Achievement starts without a token and logs user_not_login, because nobody has logged in
        // yet.
        assertEquals(List.of("init gameClient01ABCDEF token=null", "no user: user_not_login"), logs("TapAchievement"));
        assertEquals(List.of("init"), logs("TapFriendsUI"));
        assertEquals(List.of("tracker 0 -> openlog.tap.io/tds/sdk-user-event sdk 3.5.1"), logs("TdsTracker"));

        // A second init on the same initializer leaves TapMoment with one log line, so a component
        // already loaded does not start again.
        initializer.init(activity, config);
        assertEquals(1, logs("TapMoment").size());

        // Records made before login are counted so that only the login's own records are compared.
        int before = TdsTrackerManager.getInstance().getRecords().size();
        TapLoginHelper.startTapLogin("Ann");
        List<String> all = TdsTrackerManager.getInstance().getRecords();
        List<String> records = all.subList(before, all.size());
        // Login adds exactly four records, in order: the authorization web page, then the back,
        // token and profile actions.
        assertEquals(4, records.size());
        assertTrue(records.get(0), records.get(0).contains("page_id=page_taptap_authorization_web"));
        assertTrue(records.get(1), records.get(1).contains("login_action=taptap_authorization_back"));
        assertTrue(records.get(2), records.get(2).contains("login_action=taptap_authorization_token"));
        assertTrue(records.get(3), records.get(3).contains("login_action=taptap_authorization_profile"));
        // The friends UI asks for the login's token once the player is in.
        assertTrue(logs("TapFriendsUI").contains("token kid=" + TapLoginHelper.getCurrentAccessToken().kid));
    }

    @Test
    public void configWithoutClientIdStartsNothing() {
        switches.putBoolean("com.tapsdk.moment.loader", true);
        TapSdkInitializer initializer = new TapSdkInitializer();
        initializer.init(activity, config(null));
        // Without a clientId, initialized stays false, Bootstrap logs the
        // IllegalArgumentException, and neither the switched-on component nor the tracker starts.
        assertFalse(initializer.initialized);
        assertTrue(logs("Bootstrap").contains("init fail:IllegalArgumentException TapConfig clientId field cannot be empty"));
        assertTrue(logs("TapMoment").isEmpty());
        assertTrue(logs("TdsTracker").isEmpty());
    }

    @Test
    public void tapDbNeedsItsSwitchAndEnableAndGetsEmptyStringsForNulls() {
        TapConfig config = config("gameClient01ABCDEF");
        config.tapDBConfig = new TapDBConfig();
        config.tapDBConfig.setEnable(true);
        new TapSdkInitializer().init(activity, config);
        // TapDB enabled in the config but with no switch: it does not start.
        assertTrue(logs("TapDB").isEmpty());

        switches.putBoolean("com.tapsdk.tapdb.loader", true);
        config.tapDBConfig.setEnable(false);
        new TapSdkInitializer().init(activity, config);
        // Switch on but disabled in the config: it still does not start.
        assertTrue(logs("TapDB").isEmpty());

        config.tapDBConfig.setEnable(true);
        new TapSdkInitializer().init(activity, config);
        // Both switch and enable on: an unset channel and game version are logged as empty, and
        // afterwards the config's getters return empty strings too.
        assertEquals(List.of("init gameClient01ABCDEF channel= gameVersion= in " + activity.getPackageName()), logs("TapDB"));
        assertEquals("", config.tapDBConfig.getChannel());
        assertEquals("", config.tapDBConfig.getGameVersion());
    }

    @Test
    public void accountProvidersGiveTheLoginOrNothing() throws Exception {
        new TapSdkInitializer().init(activity, config("gameClient01ABCDEF"));
        // The login helper's static profile and token are cleared, so a login made earlier in the
        // same JVM does not count here.
        for (String signedIn : new String[]{"currentProfile", "currentAccessToken"}) {
            Field field = TapLoginHelper.class.getDeclaredField(signedIn);
            field.setAccessible(true);
            field.set(null, null);
        }
        LoginAccountProvider login = new LoginAccountProvider(new TapSdkInitializer());
        List<Map<String, String>> infos = new ArrayList<>();
        login.getUserInfo().subscribe(infos::add, error -> { });
        // With nobody logged in, getUserInfo emits one empty map rather than an error, and
        // getAccessToken gives null.
        assertEquals(List.of(Map.of()), infos);
        assertNull(login.getAccessToken());

        TapLoginHelper.startTapLogin("Ann");
        AccessToken token = login.getAccessToken();
        // After login the provider's token carries the login's kid and macKey.
        assertEquals(TapLoginHelper.getCurrentAccessToken().kid, token.kid);
        assertEquals(TapLoginHelper.getCurrentAccessToken().macKey, token.macKey);

        List<String> errors = new ArrayList<>();
        // TdsAccountProvider reports no login as an error with message user_not_login, not as an
        // empty map.
        new TdsAccountProvider(new TapSdkInitializer()).getUserInfo()
                .subscribe(info -> errors.add("unexpected " + info), error -> errors.add(error.getMessage()));
        assertEquals(List.of("user_not_login"), errors);
    }
}
