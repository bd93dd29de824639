/*
 * Holds the config that the friends start hands over. The field is volatile so other threads see
 * the value, and getConfig returns null until setConfig has run.
 */
package com.tapsdk.friends;

import com.tds.common.entities.TapConfig;

/**
 * The config that start-up handed the friends component.
 */
public class SdkContext {
    private static final SdkContext INSTANCE = new SdkContext();
    private volatile TapConfig config;

    public static SdkContext getInstance() {
        return INSTANCE;
    }

    void setConfig(TapConfig config) {
        this.config = config;
    }

    public TapConfig getConfig() {
        return config;
    }
}
