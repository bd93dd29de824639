/*
 * Receives the Toutiao express interstitial load result, keeps the first ad on the adapter, starts
 * rendering it and then signals that the ad is ready.
 */
package com.anythink.network.toutiao;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

final class InterstitialExpressLoadListener implements TTAdNative.NativeExpressAdListener {
    final TTATInterstitialAdapter adapter;

    InterstitialExpressLoadListener(TTATInterstitialAdapter tTATInterstitialAdapter) {
        this.adapter = tTATInterstitialAdapter;
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdNative.NativeExpressAdListener
    public void onError(int i, String str) {
        if (this.adapter.loadListener != null) {
            // The SDK's integer code is turned into a string for the error callback.
            this.adapter.loadListener.onAdLoadError(String.valueOf(i), str);
        }
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdNative.NativeExpressAdListener
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        // Only the first ad is kept; an empty list makes get(0) throw IndexOutOfBoundsException.
        this.adapter.expressAd = list.get(0);
        // Rendering is started before the ready signal is sent, and the render outcome goes to the
        // express interaction listener.
        this.adapter.expressAd.render();
        if (this.adapter.loadListener != null) {
            this.adapter.loadListener.onAdCacheLoaded();
        }
    }
}
