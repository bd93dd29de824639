/*
 * Maps the online SDK's video-capable ad events onto the interstitial callbacks of the owning
 * OnlineApiATInterstitialAdapter. Click, close, show and deeplink events are forwarded one-to-one.
 * Playback start and end become video start and end, and a show failure becomes a video error.
 * Every callback reads the adapter's impressionListener at event time and does nothing when it is
 * null.
 */
package com.anythink.network.onlineapi;

import adsdk.core.online.error.AdError;
import adsdk.core.online.listener.VideoAdEventListener;

final class InterstitialInteractionListener implements VideoAdEventListener {
    final OnlineApiATInterstitialAdapter adapter;

    InterstitialInteractionListener(OnlineApiATInterstitialAdapter onlineApiATInterstitialAdapter) {
        this.adapter = onlineApiATInterstitialAdapter;
    }

    @Override // adsdk.core.online.listener.VideoAdEventListener
    public void onAdClick() {

            OnlineApiATInterstitialAdapter onlineApiATInterstitialAdapter = this.adapter;
            // The null test guards against events that arrive before a listener is attached or
            // after it is cleared.
            if (onlineApiATInterstitialAdapter.impressionListener != null) {
                this.adapter.impressionListener.onInterstitialAdClicked();
            }

    }

    @Override // adsdk.core.online.listener.VideoAdEventListener
    public void onAdClosed() {

            OnlineApiATInterstitialAdapter onlineApiATInterstitialAdapter = this.adapter;
            if (onlineApiATInterstitialAdapter.impressionListener != null) {
                this.adapter.impressionListener.onInterstitialAdClose();
            }

    }

    @Override // adsdk.core.online.listener.VideoAdEventListener
    public void onAdShow() {

            OnlineApiATInterstitialAdapter onlineApiATInterstitialAdapter = this.adapter;
            if (onlineApiATInterstitialAdapter.impressionListener != null) {
                this.adapter.impressionListener.onInterstitialAdShow();
            }

    }

    @Override // adsdk.core.online.listener.VideoAdEventListener
    public void onDeeplinkCallback(boolean z) {

            OnlineApiATInterstitialAdapter onlineApiATInterstitialAdapter = this.adapter;
            if (onlineApiATInterstitialAdapter.impressionListener != null) {
                this.adapter.impressionListener.onDeeplinkCallback(z);
            }

    }

    /**
     * Reward events are ignored for interstitials, so nothing reaches the impression listener
     * here.
     */
    @Override // adsdk.core.online.listener.VideoAdEventListener
    public void onRewarded() {
    }

    @Override // adsdk.core.online.listener.VideoAdEventListener
    public void onVideoAdPlayEnd() {

            OnlineApiATInterstitialAdapter onlineApiATInterstitialAdapter = this.adapter;
            if (onlineApiATInterstitialAdapter.impressionListener != null) {
                // Playback end is reported separately from close; a video can end while the ad
                // stays on screen until onAdClosed fires.
                this.adapter.impressionListener.onInterstitialAdVideoEnd();
            }

    }

    @Override // adsdk.core.online.listener.VideoAdEventListener
    public void onVideoAdPlayStart() {

            OnlineApiATInterstitialAdapter onlineApiATInterstitialAdapter = this.adapter;
            if (onlineApiATInterstitialAdapter.impressionListener != null) {
                // Playback start is a separate signal from onAdShow, which reports the ad
                // appearing rather than the video starting.
                this.adapter.impressionListener.onInterstitialAdVideoStart();
            }

    }

    @Override // adsdk.core.online.listener.VideoAdEventListener
    public void onVideoShowFailed(AdError adError) {

            OnlineApiATInterstitialAdapter onlineApiATInterstitialAdapter = this.adapter;
            if (onlineApiATInterstitialAdapter.impressionListener != null) {
                // The SDK error is flattened into its code and description. adError is
                // dereferenced only when a listener is present, so a null error with no listener
                // raises no exception.
                this.adapter.impressionListener.onInterstitialAdVideoError(adError.getCode(), adError.getDesc());
            }

    }
}
