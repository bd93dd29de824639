/*
 * Continues a rewarded-video load once network SDK initialization finishes. Success passes the
 * stored adapter and context to GDTATRewardedVideoAdapter.access$7500, and failure reports a load
 * error.
 */
package com.anythink.network.gdt;

import android.content.Context;

final class GDTRewardedVideoInitCallback implements GDTATInitManager.OnInitCallback {
    final Context context;

    final GDTATRewardedVideoAdapter rewardedVideoAdapter;

    GDTRewardedVideoInitCallback(GDTATRewardedVideoAdapter gDTATRewardedVideoAdapter, Context context) {
        this.rewardedVideoAdapter = gDTATRewardedVideoAdapter;
        this.context = context;
    }

    @Override
    public final void onError(String errorMsg) {
        if (this.rewardedVideoAdapter.loadListener != null) {
            // The code is an empty string because the init callback supplies only a message.
            this.rewardedVideoAdapter.loadListener.notifyLoadError("", errorMsg);
        }
    }

    @Override
    public final void onSuccess() {
        GDTATRewardedVideoAdapter.access$7500(this.rewardedVideoAdapter, this.context);
    }
}
