/*
 * Supplies a fixed device location to the ad SDK through its custom-controller hook. Each request
 * converts the Android Location captured at construction into a TTLocation of latitude and
 * longitude.
 */
package com.anythink.network.toutiao;

import android.location.Location;

import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.TTLocation;

final class LocationController extends TTCustomController {
    final SdkInitTask initTask;
    final Location location;

    LocationController(SdkInitTask sdkInitTask, Location location) {
        this.initTask = sdkInitTask;
        this.location = location;
    }

    @Override // com.bytedance.sdk.openadsdk.TTCustomController
    public final TTLocation getTTLocation() {
        return new TTLocation(this.location.getLatitude(), this.location.getLongitude());
    }

}
