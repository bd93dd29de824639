/*
 * Builds the ad SDK configuration from the app id, the application label as app name and the
 * allowed direct-download network types, then starts SDK init with a callback that reports back to
 * the manager. Any throwable during building or init is reported as a failure with an empty code.
 */
package com.anythink.network.toutiao;

import android.content.Context;
import android.location.Location;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import sdk.core.common.settings.device.LocationHolder;

final class SdkInitTask implements Runnable {
    final int[] directDownloadNetworkTypes;
    final String appId;
    final TTATInitManager manager;
    final Context context;

    SdkInitTask(TTATInitManager tTATInitManager, String str, Context context, int[] iArr) {
        this.manager = tTATInitManager;
        this.appId = str;
        this.context = context;
        this.directDownloadNetworkTypes = iArr;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            // Reading the application label through the package manager can throw; that throwable
            // is caught below and reported as an init failure.
            TTAdConfig.Builder builder = new TTAdConfig.Builder().appId(this.appId).useTextureView(true).appName(this.context.getPackageManager().getApplicationLabel(this.context.getApplicationInfo()).toString()).titleBarTheme(1).directDownloadNetworkType(this.directDownloadNetworkTypes).supportMultiProcess(false);
            // A custom controller set on the manager wins; otherwise pass the known location, if any.
            if (this.manager.customController != null) {
                builder.customController(this.manager.customController);
            } else if (LocationHolder.getInstance().getLocation() != null) {
                Location location = LocationHolder.getInstance().getLocation();
                builder.customController(new LocationController(this, location));
            }
            // Init gets the application context, not the context this task was built with.
            TTAdSdk.init(this.context.getApplicationContext(), builder.build(), new SdkInitCallback(this));
        } catch (Throwable th) {
            this.manager.notifyInitResult(false, "", th.getMessage());
        }
    }
}
