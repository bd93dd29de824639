/*
 * Forwards Toutiao full-screen video events to the interstitial impression listener of
 * TTATInterstitialAdapter. On show, it registers the adapter's fullScreenVideoAd with
 * TTATInitManager under the tracking show id, then reports the impression. When adFormat is 1, it
 * also reports a video start. Close, bar click and completion map to close, click and video end.
 */
package com.anythink.network.toutiao;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import java.lang.ref.WeakReference;

final class InterstitialFullScreenListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    final TTATInterstitialAdapter adapter;

    InterstitialFullScreenListener(TTATInterstitialAdapter tTATInterstitialAdapter) {
        this.adapter = tTATInterstitialAdapter;
    }

    @Override // com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
    public void onAdClose() {
        if (this.adapter.impressionListener != null) {
            this.adapter.impressionListener.onInterstitialAdClose();
        }
    }

    @Override // com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
    public void onAdShow() {
        // The weak reference keeps the registry from holding the ad alive. Only Exception is
        // caught here, so an Error would still propagate.
        try {
            TTATInitManager.getInstance().addAdObject(this.adapter.getTrackingInfo().getShowId(), new WeakReference<>(this.adapter.fullScreenVideoAd));
        } catch (Exception unused) {
        }
        if (this.adapter.impressionListener != null) {
            this.adapter.impressionListener.onInterstitialAdShow();
        }
        TTATInterstitialAdapter tTATInterstitialAdapter = this.adapter;
        // Only adFormat 1 adds a video start. With adFormat 1 a show produces onInterstitialAdShow
        // then onInterstitialAdVideoStart; with any other value it produces only
        // onInterstitialAdShow.
        if (tTATInterstitialAdapter.adFormat == 1 && tTATInterstitialAdapter.impressionListener != null) {
            this.adapter.impressionListener.onInterstitialAdVideoStart();
        }
    }

    @Override // com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
    public void onAdVideoBarClick() {
        if (this.adapter.impressionListener != null) {
            this.adapter.impressionListener.onInterstitialAdClicked();
        }
    }

    /**
     * A skip is not reported, so a skipped video sends no video end unless the SDK also reports
     * completion.
     */
    @Override // com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
    public void onSkippedVideo() {
    }

    @Override // com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
    public void onVideoComplete() {
        if (this.adapter.impressionListener != null) {
            this.adapter.impressionListener.onInterstitialAdVideoEnd();
        }
    }
}
