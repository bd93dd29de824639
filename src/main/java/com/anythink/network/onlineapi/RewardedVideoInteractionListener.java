/*
 * Forwards rewarded-video events from the online SDK to the impression listener of the owning
 * OnlineApiATRewardedVideoAdapter. Click, close, deeplink, reward, playback start, playback end
 * and show failure each map to one rewarded-video callback. The plain show event is left unmapped.
 * Each callback reads impressionListener when the event fires and drops the event when it is null.
 */
package com.anythink.network.onlineapi;

import adsdk.core.online.error.AdError;
import adsdk.core.online.listener.VideoAdEventListener;

final class RewardedVideoInteractionListener implements VideoAdEventListener {
    final OnlineApiATRewardedVideoAdapter adapter;

    RewardedVideoInteractionListener(OnlineApiATRewardedVideoAdapter onlineApiATRewardedVideoAdapter) {
        this.adapter = onlineApiATRewardedVideoAdapter;
    }

    @Override // adsdk.core.online.listener.VideoAdEventListener
    public void onAdClick() {

            OnlineApiATRewardedVideoAdapter onlineApiATRewardedVideoAdapter = this.adapter;
            // A click on the ad is reported as a play click for rewarded video.
            if (onlineApiATRewardedVideoAdapter.impressionListener != null) {
                this.adapter.impressionListener.onRewardedVideoAdPlayClicked();
            }

    }

    @Override // adsdk.core.online.listener.VideoAdEventListener
    public void onAdClosed() {

            OnlineApiATRewardedVideoAdapter onlineApiATRewardedVideoAdapter = this.adapter;
            if (onlineApiATRewardedVideoAdapter.impressionListener != null) {
                // Close is forwarded independently of whether onRewarded fired, so a listener can
                // see a close without a reward.
                this.adapter.impressionListener.onRewardedVideoAdClosed();
            }

    }

    /**
     * Show events are not forwarded here; playback start, which is forwarded, is the nearest
     * reported signal.
     */
    @Override // adsdk.core.online.listener.VideoAdEventListener
    public void onAdShow() {
    }

    @Override // adsdk.core.online.listener.VideoAdEventListener
    public void onDeeplinkCallback(boolean z) {

            OnlineApiATRewardedVideoAdapter onlineApiATRewardedVideoAdapter = this.adapter;
            if (onlineApiATRewardedVideoAdapter.impressionListener != null) {
                this.adapter.impressionListener.onDeeplinkCallback(z);
            }

    }

    @Override // adsdk.core.online.listener.VideoAdEventListener
    public void onRewarded() {

            OnlineApiATRewardedVideoAdapter onlineApiATRewardedVideoAdapter = this.adapter;
            if (onlineApiATRewardedVideoAdapter.impressionListener != null) {
                // This is the only place a reward reaches the listener; no data from the SDK is
                // attached.
                this.adapter.impressionListener.onReward();
            }

    }

    @Override // adsdk.core.online.listener.VideoAdEventListener
    public void onVideoAdPlayEnd() {

            OnlineApiATRewardedVideoAdapter onlineApiATRewardedVideoAdapter = this.adapter;
            if (onlineApiATRewardedVideoAdapter.impressionListener != null) {
                // Playback end and reward are separate callbacks, and nothing in this class ties
                // one to the other.
                this.adapter.impressionListener.onRewardedVideoAdPlayEnd();
            }

    }

    @Override // adsdk.core.online.listener.VideoAdEventListener
    public void onVideoAdPlayStart() {

            OnlineApiATRewardedVideoAdapter onlineApiATRewardedVideoAdapter = this.adapter;
            if (onlineApiATRewardedVideoAdapter.impressionListener != null) {
                // Playback start is forwarded as-is, with no state kept here.
                this.adapter.impressionListener.onRewardedVideoAdPlayStart();
            }

    }

    @Override // adsdk.core.online.listener.VideoAdEventListener
    public void onVideoShowFailed(AdError adError) {

            OnlineApiATRewardedVideoAdapter onlineApiATRewardedVideoAdapter = this.adapter;
            if (onlineApiATRewardedVideoAdapter.impressionListener != null) {
                // The failure's code and description are unpacked only when a listener exists, so
                // a null adError without a listener does not throw.
                this.adapter.impressionListener.onRewardedVideoAdPlayFailed(adError.getCode(), adError.getDesc());
            }

    }
}
