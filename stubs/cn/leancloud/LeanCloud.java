/*
 * Stand-in for the Android entry of the cloud SDK, whose core alone is served: it keeps the SDK's
 * files in the app's own folders and hands on to cn.leancloud.core.LeanCloud.
 */
package cn.leancloud;

import android.content.Context;

import cn.leancloud.core.AppConfiguration;

public class LeanCloud {

    public static void initialize(Context context, String appId, String appKey, String serverUrl) {
        String files = context.getFilesDir().getAbsolutePath() + "/leancloud/";
        String cache = context.getCacheDir().getAbsolutePath() + "/leancloud/";
        AppConfiguration.setApplicationPackageName(context.getPackageName());
        AppConfiguration.configCacheSettings(files + "persist/", files + "data/", cache + "file/",
                cache + "query/", cache + "command/", cache + "stats/", AppConfiguration.getDefaultSetting());
        cn.leancloud.core.LeanCloud.initialize(appId, appKey, serverUrl);
    }
}
