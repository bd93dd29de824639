/*
 * Receives the ad SDK's init result. A failure is reported to the manager at once, with the
 * numeric code as a string. A success is reported later, by posting InitRetryTask to the manager's
 * handler with a 100 ms delay.
 */
package com.anythink.network.toutiao;

import com.bytedance.sdk.openadsdk.TTAdSdk;

final class SdkInitCallback implements TTAdSdk.InitCallback {
    final SdkInitTask initTask;

    SdkInitCallback(SdkInitTask sdkInitTask) {
        this.initTask = sdkInitTask;
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdSdk.InitCallback
    public final void success() {
        this.initTask.manager.handler.postDelayed(new InitRetryTask(this), 100);
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdSdk.InitCallback
    public final void fail(int code, String msg) {
        this.initTask.manager.notifyInitResult(false, String.valueOf(code), msg);
    }
}
