/*
 * Relays load results for an online-API interstitial to the adapter's load listener. On a cache
 * hit it first stores AdCache.lookup(requestInfo) in the adapter's cachedResult and only then
 * notifies, so code reacting to the notification already finds the cached ad on the adapter.
 */
package com.anythink.network.onlineapi;

import adsdk.core.online.AdCache;
import adsdk.core.online.error.AdError;
import adsdk.core.online.listener.AdLoadListener;

final class InterstitialLoadListener implements AdLoadListener {
    final OnlineApiATInterstitialAdapter adapter;

    InterstitialLoadListener(OnlineApiATInterstitialAdapter onlineApiATInterstitialAdapter) {
        this.adapter = onlineApiATInterstitialAdapter;
    }

    @Override // adsdk.core.online.listener.AdLoadListener
    public void onAdCacheLoaded() {

            OnlineApiATInterstitialAdapter onlineApiATInterstitialAdapter = this.adapter;
            // The lookup runs even when no load listener is set, so cachedResult is refreshed
            // whether or not anyone is notified.
            onlineApiATInterstitialAdapter.cachedResult = AdCache.lookup(onlineApiATInterstitialAdapter.requestInfo);
            if (this.adapter.loadListener != null) {
                this.adapter.loadListener.onAdCacheLoaded();
            }

    }

    @Override // adsdk.core.online.listener.AdLoadListener
    public void onAdDataLoaded() {

            OnlineApiATInterstitialAdapter onlineApiATInterstitialAdapter = this.adapter;
            if (onlineApiATInterstitialAdapter.loadListener != null) {
                // Data loaded is forwarded on its own; the cached result is filled only by
                // onAdCacheLoaded.
                this.adapter.loadListener.onAdDataLoaded();
            }

    }

    @Override // adsdk.core.online.listener.AdLoadListener
    public void onAdLoadFailed(AdError adError) {

            OnlineApiATInterstitialAdapter onlineApiATInterstitialAdapter = this.adapter;
            if (onlineApiATInterstitialAdapter.loadListener != null) {
                // The code and description are passed as two separate values to the error
                // callback.
                this.adapter.loadListener.onAdLoadError(adError.getCode(), adError.getDesc());
            }

    }
}
