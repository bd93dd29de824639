/*
 * Holds the arguments of a pending Toutiao interstitial load until TTATInitManager finishes
 * initializing, then replays them into the adapter's startLoadAd. An init error, or any throwable
 * from startLoadAd, is reported to the adapter's load listener.
 */
package com.anythink.network.toutiao;

import android.content.Context;

import java.util.Map;

final class InterstitialInitCallback implements TTATInitManager.InitListener {
    final TTATInterstitialAdapter adapter;
    final Context context;
    final Map extrasMap;
    final int placementType;
    final int requestType;
    final Map serverExtras;
    final String unitId;
    final String appId;

    /**
     * The argument order differs from the field order: map, map2, i, str, str2, i2 become
     * extrasMap, serverExtras, placementType, unitId, appId, requestType.
     */
    InterstitialInitCallback(TTATInterstitialAdapter tTATInterstitialAdapter, Context context, Map map, Map map2, int i, String str, String str2, int i2) {
        this.adapter = tTATInterstitialAdapter;
        this.context = context;
        this.extrasMap = map;
        this.serverExtras = map2;
        this.placementType = i;
        this.unitId = str;
        this.appId = str2;
        this.requestType = i2;
    }

    @Override // com.anythink.network.toutiao.TTATInitManager.InitListener
    public final void onError(String str, String str2) {
        if (this.adapter.loadListener != null) {
            this.adapter.loadListener.onAdLoadError(str, str2);
        }
    }

    @Override // com.anythink.network.toutiao.TTATInitManager.InitListener
    public final void onSuccess() {
        try {
            // The saved values are passed in the order startLoadAd expects. Swapping unitId and
            // appId, or the two maps, would load with the wrong settings.
            this.adapter.startLoadAd(this.context, this.extrasMap, this.serverExtras, this.placementType, this.unitId, this.appId, this.requestType);
        } catch (Throwable th) {
            if (this.adapter.loadListener != null) {
                // The code is an empty string, and the description is the throwable's message,
                // which may be null.
                this.adapter.loadListener.onAdLoadError("", th.getMessage());
            }
        }
    }
}
