/*
 * Static entry point; every call shares one TapSdkInitializer, so its init-once guard applies to
 * all callers.
 */
package app.sdk.tap;

import android.app.Activity;

import com.tds.common.entities.TapConfig;

public class TapSdk {

    private static final SdkInitializer delegate = new TapSdkInitializer();

    /**
     * Initialization
     */
    public static void init(Activity activity, TapConfig config) {
        delegate.init(activity, config);
    }
}
