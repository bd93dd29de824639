/*
 * Brings up login, LeanCloud storage, optional SDK components, localization and trackers from an
 * Activity and a TapConfig. init first subscribes the authorization event handler to the RxBus.
 * initComponents then checks the config, initializes login and LeanCloud, and registers through
 * IscServiceManager each optional component whose manifest meta-data flag is true, ending with
 * initTrackers. The initialized flag is set only after that whole path returns, so an exception
 * escaping it is logged by init and a later call runs the setup again.
 */
package app.sdk.tap;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import cn.leancloud.LCObject;
import cn.leancloud.LCUser;
import cn.leancloud.LeanCloud;

import com.tapsdk.bootstrap.account.TDSUser;
import com.taptap.sdk.LoginSdkConfig;
import com.taptap.sdk.RegionType;
import com.taptap.sdk.TapLoginHelper;
import com.tds.common.entities.TapConfig;
import com.tds.common.entities.TapDBConfig;
import com.tds.common.isc.IscException;
import com.tds.common.isc.IscServiceManager;
import com.tds.common.localize.LocalizeManager;
import com.tds.common.reactor.RxBus;
import com.tds.common.tracker.TdsTrackerConfig;
import com.tds.common.tracker.TdsTrackerManager;
import com.tds.common.utils.GUIDHelper;
import com.tds.common.utils.Preconditions;
import com.tds.common.utils.SP;

import app.gamesave.GameSave;
import app.error.init.InitTwiceException;
import app.log.Logger;

public class TapSdkInitializer implements SdkInitializer {

    /**
     * Package-visible; set true only after initComponents returns without throwing.
     */
    boolean initialized = false;

    private boolean subscribed = false;

    private void subscribeEvents() {
        // The subscription is made before any component starts, so authorization events raised
        // during init get tracked. A call after a failed init does not subscribe again.
        if (!subscribed) {
            RxBus.getInstance().toObservable().subscribe(new AuthEventHandler(this), new ErrorHandler(this));
            subscribed = true;
        }
    }

    /**
     * Maps a component key to its manifest meta-data boolean; an unknown key returns false without
     * any lookup.
     */
    private boolean isComponentLoaded(Activity activity, String component) {
        String model;
        if (component.equals("moment_model")) {
            model = "com.tapsdk.moment.loader";
        } else if (component.equals("friends_model")) {
            model = "com.tapsdk.friends.loader";
        } else if (component.equals("tapdb_model")) {
            model = "com.tapsdk.tapdb.loader";
        } else if (component.equals("friends_ui_model")) {
            model = "com.tapsdk.friends.ui.loader";
        } else if (component.equals("achievement_model")) {
            model = "com.tapsdk.achievement.loader";
        } else {
            return false;
        }
        try {
            // The application meta-data is re-read on each call. A missing key reads as false. An
            // app with no meta-data at all gets a null bundle, whose NullPointerException is
            // caught below and also yields false.
            Bundle bundle = activity.getApplication().getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return bundle.getBoolean(model);
        } catch (Exception e) {
            Logger.error("isComponentLoaded getMetaData error:" + e.getClass().getSimpleName());
            return false;
        }
    }

    /**
     * Load and initialize the component
     *
     * @param activity Activity used to initialize the sdk
     * @param config   Config object
     */
    private void initComponents(Activity activity, TapConfig config) {
        // These checks run before any SDK is touched; activity is checked before its context
        // because the context check dereferences it.
        Preconditions.checkNotNull(config, "TapConfig cannot be null");
        Preconditions.checkNotNull(activity, "activity cannot be null");
        Preconditions.checkNotNull(activity.getApplicationContext(), "context cannot be null");
        Preconditions.checkStringNotEmpty(config.clientId, "TapConfig clientId field cannot be empty");
        Preconditions.checkStringNotEmpty(config.clientToken, "TapConfig clientToken field cannot be empty");

        // An empty channel or game version is only logged, not rejected. A missing TapDBConfig is
        // replaced by a default on the caller's own config object, so the tapdb check below can
        // call isEnable without a null test.
        if (config.tapDBConfig != null) {
            if (TextUtils.isEmpty(config.tapDBConfig.getChannel())) {
                Logger.error("TapConfig channel is empty");
            }
            if (TextUtils.isEmpty(config.tapDBConfig.getGameVersion())) {
                Logger.error("TapConfig gameVersion is emtpy");
            }
        } else {
            config.tapDBConfig = new TapDBConfig();
        }

        GUIDHelper.INSTANCE.init(activity.getApplicationContext());
        final LoginSdkConfig loginSdkConfig = new LoginSdkConfig();
        // Only regionType 2 changes the login region; every other value keeps LoginSdkConfig's
        // default.
        if (config.regionType == 2) {
            loginSdkConfig.regionType = RegionType.IO;
        }

        TapLoginHelper.init(
                activity.getApplicationContext(),
                config.clientId,
                loginSdkConfig
        );

        // init to cloud
        LeanCloud.initialize(
                activity.getApplicationContext(),
                config.clientId,
                config.clientToken,
                config.serverUrl);
        // Makes LeanCloud build users as TDSUser and objects of GameSave's registered class as
        // GameSave instances.
        LCUser.alwaysUseSubUserClass(TDSUser.class);
        LCObject.registerSubclass(GameSave.class);
        //初始化TapSDK組件
        if (isComponentLoaded(activity, "moment_model")) {
            // Each component catches only ClassNotFoundException and IscException, so a missing
            // component is logged and skipped. Any other exception ends initComponents early and
            // leaves initialized false.
            try {
                IscServiceManager.register(Class.forName("com.tapsdk.moment.IscTapMomentService"));
                // The third init argument is true only for regionType 1.
                IscServiceManager.service("TapMoment")
                        .method("init")
                        .call(activity, config.clientId, config.regionType == 1);
                Logger.info("moment component loaded");
            } catch (ClassNotFoundException | IscException e) {
                Logger.error("moment component load fail:" + e.getClass().getSimpleName());
            }
        }

        if (isComponentLoaded(activity, "friends_model")) {
            try {
                IscServiceManager.register(Class.forName("com.tapsdk.friends.IscTapFriendsService"));
                IscServiceManager.service("TapFriends").method("init").call(activity, config);
                Logger.info("friends component loaded");
            } catch (ClassNotFoundException | IscException e) {
                Logger.info("friends component load fail:" + e.getClass().getSimpleName());
            }

            // Checked only when the friends flag is set, but attempted even if friends init just
            // failed, since its try is separate.
            if (isComponentLoaded(activity, "friends_ui_model")) {
                try {
                    IscServiceManager.register(Class.forName("com.tapsdk.friends.ui.IscTapFriendsUIService"));
                    // The friends UI gets the login-backed provider; the achievement component
                    // below gets the TDSUser-backed one.
                    IscServiceManager.service("TapFriendsUI").method("init").call(new LoginAccountProvider(this));
                    Logger.info("friends ui component loaded");
                } catch (ClassNotFoundException | IscException e) {
                    Logger.info("friends ui component load fail:" + e.getClass().getSimpleName());
                }
            }
        }

        // Needs both the manifest flag and TapDBConfig.isEnable; tapDBConfig is never null here
        // after the default set above.
        if (isComponentLoaded(activity, "tapdb_model") && config.tapDBConfig.isEnable()) {
            try {
                IscServiceManager.register(Class.forName("com.tds.tapdb.IscTapDBService"));
                // Null channel and version become empty strings before TapDB init, which the
                // earlier check only logged; if registering the class fails first, they stay null.
                if (config.tapDBConfig.getChannel() == null) {
                    config.tapDBConfig.setChannel("");
                }
                if (config.tapDBConfig.getGameVersion() == null) {
                    config.tapDBConfig.setGameVersion("");
                }
                IscServiceManager.service("TapDB").method("init").call(activity, config);
                Logger.info("tapdb component loaded");
            } catch (ClassNotFoundException | IscException e) {
                Logger.info("tapdb component load fail:" + e.getClass().getSimpleName());
            }
        }

        if (isComponentLoaded(activity, "achievement_model")) {
            try {
                IscServiceManager.register(Class.forName("com.tds.achievement.IscTapAchievementService"));
                IscServiceManager.service("TapAchievement").method("init").call(activity, config, new TdsAccountProvider(this));
                Logger.info("achievement component loaded");
            } catch (ClassNotFoundException | IscException e) {
                Logger.info("achievement component load fail:" + e.getClass().getSimpleName());
            }
        }

        String configFileName = "bootstrap_lang.json";
        // The localization flag is true only for regionType 1; trackers are set up last.
        LocalizeManager.configSDKLocalize("TapSDK", activity, configFileName, config.regionType == 1);

        this.initTrackers(activity, config);
    }


    private void initTrackers(Activity activity, TapConfig config) {
        // SP is initialized only if no earlier caller did.
        if (!SP.inited()) {
            SP.initialize(activity);
        }

        // One try covers both trackers. If the network tracker fails, the user-event tracker is
        // skipped too. The error is logged here, so it never reaches init and initialized still
        // becomes true.
        try {
            // Example: regionType 2 registers the network tracker, then the user-event tracker on
            // that same endpoint. regionType 1 registers only the user-event tracker, on the other
            // endpoint. Any other value, such as 0, behaves like 2 without the network tracker.
            if (config.regionType == 2) {
                Logger.info("begin init networkTrackerManager");
                TdsTrackerManager.registerTracker(
                        new TdsTrackerConfig
                                .Builder()
                                .withTrackerType(3)
                                .withAccessKeyId(config.clientId)
                                .withAccessKeySecret(config.clientToken)
                                .withEndPoint("openlog.tap.io")
                                .withProjectName("tds")
                                .withLogStore("sdk-network")
                                .withSdkVersion(30501001)
                                .withSdkVersionName("3.5.1")
                                .build(activity.getApplicationContext()));
            }

            Logger.info("begin init userEventTrackerManager");
            // Registered for every region; only the endpoint depends on regionType.
            TdsTrackerManager.registerTracker(
                    new TdsTrackerConfig
                            .Builder()
                            .withTrackerType(0)
                            .withAccessKeyId(config.clientId)
                            .withAccessKeySecret(config.clientToken)
                            .withEndPoint(
                                    config.regionType == 1 ?
                                            "openlog.taptap.com" : "openlog.tap.io"
                            )
                            .withProjectName("tds")
                            .withLogStore("sdk-user-event")
                            .withSdkVersion(30501001)
                            .withSdkVersionName("3.5.1")
                            .build(activity.getApplicationContext()));
            Logger.info("initTrackerManager completed");
        } catch (Exception e) {
            Logger.error("initTrackerManager:" + e.getMessage());
        }
    }

    @Override
    public void init(Activity activity, TapConfig config) {
        try {
            // A second call after success throws InitTwiceException. The catch below logs it, and
            // the call returns with no effect.
            if (initialized) {
                throw new InitTwiceException();
            }
            subscribeEvents();
            initComponents(activity, config);
            // Reached only when initComponents returns; after an escaped exception the next init
            // runs the component setup again.
            initialized = true;
        } catch (Exception e) {
            Logger.error("init fail:" + e.getClass().getSimpleName() + " " + e.getMessage());
        }
    }


}
