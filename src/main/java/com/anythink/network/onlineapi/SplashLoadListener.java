/*
 * Relays splash ad load results to the adapter's load listener. On a cache hit it stores
 * AdCache.lookup(requestInfo) in the adapter's cachedResult first and notifies afterwards, so the
 * cached ad is available to whoever reacts to the notification.
 */
package com.anythink.network.onlineapi;

import adsdk.core.online.AdCache;
import adsdk.core.online.error.AdError;
import adsdk.core.online.listener.AdLoadListener;

final class SplashLoadListener implements AdLoadListener {
    final OnlineApiATSplashAdapter adapter;

    SplashLoadListener(OnlineApiATSplashAdapter onlineApiATSplashAdapter) {
        this.adapter = onlineApiATSplashAdapter;
    }

    @Override // adsdk.core.online.listener.AdLoadListener
    public void onAdCacheLoaded() {

            OnlineApiATSplashAdapter onlineApiATSplashAdapter = this.adapter;
            // The lookup is done regardless of a listener, so the adapter holds the cached result
            // even when nobody is notified.
            onlineApiATSplashAdapter.cachedResult = AdCache.lookup(onlineApiATSplashAdapter.requestInfo);
            if (this.adapter.loadListener != null) {
                this.adapter.loadListener.onAdCacheLoaded();
            }

    }

    @Override // adsdk.core.online.listener.AdLoadListener
    public void onAdDataLoaded() {

            OnlineApiATSplashAdapter onlineApiATSplashAdapter = this.adapter;
            if (onlineApiATSplashAdapter.loadListener != null) {
                // Only relayed; cachedResult is set only on the cache-loaded event.
                this.adapter.loadListener.onAdDataLoaded();
            }

    }

    @Override // adsdk.core.online.listener.AdLoadListener
    public void onAdLoadFailed(AdError adError) {

            OnlineApiATSplashAdapter onlineApiATSplashAdapter = this.adapter;
            if (onlineApiATSplashAdapter.loadListener != null) {
                // The code and description are passed on as two values.
                this.adapter.loadListener.onAdLoadError(adError.getCode(), adError.getDesc());
            }

    }
}
