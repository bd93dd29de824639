/*
 * Receives full-screen video load results for the interstitial adapter. The loaded event reports
 * data loaded, the cached event stores the ad and reports cache loaded, and errors report their
 * integer code as a string.
 */
package com.anythink.network.toutiao;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

final class FullScreenVideoListener implements TTAdNative.FullScreenVideoAdListener {
    final TTATInterstitialAdapter adapter;

    FullScreenVideoListener(TTATInterstitialAdapter tTATInterstitialAdapter) {
        this.adapter = tTATInterstitialAdapter;
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdNative.FullScreenVideoAdListener
    public final void onFullScreenVideoCached() {
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdNative.FullScreenVideoAdListener
    public final void onFullScreenVideoCached(TTFullScreenVideoAd tTFullScreenVideoAd) {
        // The ad is stored only by this overload, so after onFullScreenVideoAdLoad alone the
        // adapter holds no ad, and the no-argument cached overload stores nothing either.
        this.adapter.fullScreenVideoAd = tTFullScreenVideoAd;
        if (this.adapter.loadListener != null) {
            this.adapter.loadListener.onAdCacheLoaded();
        }
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdNative.FullScreenVideoAdListener
    public final void onFullScreenVideoAdLoad(TTFullScreenVideoAd tTFullScreenVideoAd) {
        if (this.adapter.loadListener != null) {
            this.adapter.loadListener.onAdDataLoaded();
        }
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdNative.FullScreenVideoAdListener
    public final void onError(int code, String msg) {
        if (this.adapter.loadListener != null) {
            this.adapter.loadListener.onAdLoadError(String.valueOf(code), msg);
        }
    }
}
