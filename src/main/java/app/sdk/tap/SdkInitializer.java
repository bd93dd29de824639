package app.sdk.tap;

import android.app.Activity;

import com.tds.common.entities.TapConfig;

/**
 * Sets up the SDK from an Activity and a config.
 */
public interface SdkInitializer {

    /**
     * Initialization
     *
     * @param activity Activity used to initialize the sdk
     * @param config   Config object
     */
    void init(Activity activity, TapConfig config);

}
