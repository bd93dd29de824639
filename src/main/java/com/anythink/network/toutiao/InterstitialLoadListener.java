/*
 * Handles results of an interaction-ad load for the interstitial adapter. A loaded ad is stored
 * before onAdCacheLoaded fires, and an error passes its integer code as a string.
 */
package com.anythink.network.toutiao;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTInteractionAd;

final class InterstitialLoadListener implements TTAdNative.InteractionAdListener {
    final TTATInterstitialAdapter adapter;

    InterstitialLoadListener(TTATInterstitialAdapter tTATInterstitialAdapter) {
        this.adapter = tTATInterstitialAdapter;
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdNative.InteractionAdListener
    public final void onInteractionAdLoad(TTInteractionAd tTInteractionAd) {
        // Storing the ad first means a listener that shows it from onAdCacheLoaded already finds
        // it set.
        this.adapter.interactionAd = tTInteractionAd;
        if (this.adapter.loadListener != null) {
            this.adapter.loadListener.onAdCacheLoaded();
        }
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdNative.InteractionAdListener
    public final void onError(int i, String str) {
        if (this.adapter.loadListener != null) {
            this.adapter.loadListener.onAdLoadError(String.valueOf(i), str);
        }
    }
}
