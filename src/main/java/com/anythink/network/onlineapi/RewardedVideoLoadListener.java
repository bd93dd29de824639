/*
 * Relays rewarded-video load results to the adapter's load listener. When the SDK reports a cached
 * ad, the adapter's cachedResult is filled from AdCache.lookup(requestInfo) before the listener
 * hears of it, so the ad can be read from the adapter during that notification.
 */
package com.anythink.network.onlineapi;

import adsdk.core.online.AdCache;
import adsdk.core.online.error.AdError;
import adsdk.core.online.listener.AdLoadListener;

final class RewardedVideoLoadListener implements AdLoadListener {
    final OnlineApiATRewardedVideoAdapter adapter;

    RewardedVideoLoadListener(OnlineApiATRewardedVideoAdapter onlineApiATRewardedVideoAdapter) {
        this.adapter = onlineApiATRewardedVideoAdapter;
    }

    @Override // adsdk.core.online.listener.AdLoadListener
    public void onAdCacheLoaded() {

            OnlineApiATRewardedVideoAdapter onlineApiATRewardedVideoAdapter = this.adapter;
            // The lookup depends on the adapter's requestInfo and is done even with no load
            // listener, so cachedResult always reflects the latest cache event.
            onlineApiATRewardedVideoAdapter.cachedResult = AdCache.lookup(onlineApiATRewardedVideoAdapter.requestInfo);
            if (this.adapter.loadListener != null) {
                this.adapter.loadListener.onAdCacheLoaded();
            }

    }

    @Override // adsdk.core.online.listener.AdLoadListener
    public void onAdDataLoaded() {

            OnlineApiATRewardedVideoAdapter onlineApiATRewardedVideoAdapter = this.adapter;
            if (onlineApiATRewardedVideoAdapter.loadListener != null) {
                // Data loaded is only relayed; cachedResult stays untouched until the cache event.
                this.adapter.loadListener.onAdDataLoaded();
            }

    }

    @Override // adsdk.core.online.listener.AdLoadListener
    public void onAdLoadFailed(AdError adError) {

            OnlineApiATRewardedVideoAdapter onlineApiATRewardedVideoAdapter = this.adapter;
            if (onlineApiATRewardedVideoAdapter.loadListener != null) {
                // The error is split into its code and description for the two-value error
                // callback.
                this.adapter.loadListener.onAdLoadError(adError.getCode(), adError.getDesc());
            }

    }
}
